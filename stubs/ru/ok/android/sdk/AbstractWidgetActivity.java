package ru.ok.android.sdk;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import java.util.Map;

/**
 * Stand-in for OK's SDK widget activity base (a sign-in SDK, not rebuilt): shows the widget's
 * layout, builds the widget URL from its name, the launching intent's string extras and the given
 * arguments, and takes the widget's result through handleResult.
 */
public abstract class AbstractWidgetActivity extends Activity {
    /** The widget service, which can't be reached here: the widget's name is the path. */
    static final String WIDGET_URL = "https://widgets.ok.example/";
    /** The page that the widget redirects to with its result in the "result" parameter. */
    static final String RESULT_URL = "okwidget://result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    protected String buildUrl(Map<String, String> args) {
        Uri.Builder url = Uri.parse(WIDGET_URL + getWidgetName()).buildUpon();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                if (extras.get(key) instanceof String) {
                    url.appendQueryParameter(key, extras.getString(key));
                }
            }
        }
        if (args != null) {
            for (Map.Entry<String, String> arg : args.entrySet()) {
                url.appendQueryParameter(arg.getKey(), arg.getValue());
            }
        }
        return url.build().toString();
    }

    protected abstract String getWidgetName();

    protected abstract int getLayoutId();

    protected abstract void handleResult(String result);
}
