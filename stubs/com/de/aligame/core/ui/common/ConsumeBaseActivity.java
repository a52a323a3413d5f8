// Stand-in for the Ali TV SDK (a billing service, not served by any registry): lets the loan screen run.
package com.de.aligame.core.ui.common;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the SDK's screens: a layout named by the subclass, set up in fixed steps.
 */
public abstract class ConsumeBaseActivity extends Activity {

    private boolean foreground;

    protected void onCreate(String layoutName, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResources().getIdentifier(layoutName, "layout", getPackageName()));
        parseIntent();
        initWindowAttrs();
        initViews();
        bindData();
        registerListers();
    }

    @Override
    protected void onPause() {
        setForeground(false);
        super.onPause();
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    /** The id of the view of that name in this app's resources. */
    public int getResId(String name) {
        return getResources().getIdentifier(name, "id", getPackageName());
    }

    /** Lays a translucent dark layer behind the view of that name. */
    public void setFrostedGlassBg(String viewName) {
        findViewById(getResId(viewName)).setBackgroundColor(0xCC333333);
    }

    @Override
    public void finish() {
        onConsumeFinish();
        super.finish();
    }

    public abstract void parseIntent();

    public abstract void initWindowAttrs();

    public abstract void initViews();

    public abstract void bindData();

    public abstract void registerListers();

    protected abstract void onConsumeFinish();
}
