package com.dralafen.files.clean.guard.common.model;

import java.io.Serializable;

/**
 * Base of the app's Gson data models.
 */
public class BaseModel implements Serializable {
}
