// Stand-in for SmartRefreshLayout's header/footer spinner styles: how the view moves while pulled.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
