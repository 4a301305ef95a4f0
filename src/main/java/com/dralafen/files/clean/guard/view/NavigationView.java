/*
 * Builds a title bar by inflating a back button and a title into itself, then styling them from
 * XML attributes. Every constructor funnels into the three-argument one, so inflation, binding and
 * styling run once however the view is created. A back tap is forwarded to a NavigationListener if
 * one is set.
 */
package com.dralafen.files.clean.guard.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralafen.files.clean.guard.R;

public class NavigationView extends RelativeLayout {

    @BindView(R.id.navigation_back)
    public ImageButton buttonBack;

    @BindView(R.id.navigation_title)
    public TextView tvTitle;

    private NavigationListener navigationListener;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setFitsSystemWindows(true);

        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this view, so binding against it finds the
        // inflated children. Binding must come before the attribute block, which uses tvTitle and
        // buttonBack.
        View view = inflater.inflate(R.layout.view_navigation, this, true);
        ButterKnife.bind(this, view);

        if (attrs != null) {
            TypedArray types = context.obtainStyledAttributes(attrs, R.styleable.navigation_view);
            if (types != null) {
                int theme = types.getInt(R.styleable.navigation_view_nav_theme, 0);
                String title = types.getString(R.styleable.navigation_view_nav_title);

                tvTitle.setText(title);
                // Theme value 1 gives a black back icon and a dark title; any other value,
                // including the default 0 when the attribute is unset, gives a white icon and
                // white title.
                if (theme == 1) {
                    buttonBack.setImageResource(R.drawable.ic_nav_back_black);
                    tvTitle.setTextColor(context.getResources().getColor(R.color.colorDark));
                } else {
                    buttonBack.setImageResource(R.drawable.ic_nav_back_white);
                    tvTitle.setTextColor(context.getResources().getColor(R.color.colorWhite));
                }
                types.recycle();
            }
        }
    }

    @OnClick(R.id.navigation_back)
    public void onClickBack() {
        // Without a listener a tap does nothing.
        if (navigationListener != null) {
            navigationListener.onBack();
        }
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitle(int titleRes) {
        tvTitle.setText(titleRes);
    }

    public void setNavigationListener(NavigationListener listener) {
        this.navigationListener = listener;
    }

    public interface NavigationListener {
        void onBack();
    }
}
