package android.support.v7.app.b;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for appcompat's AlertDialog.Builder under its shrunk name: hands on to the platform's
 * android.app.AlertDialog.Builder.
 */
public class a_2 {

    private final AlertDialog.Builder builder;

    public a_2(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    /** setTitle. */
    public a_2 a(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    /** setItems. */
    public a_2 a(CharSequence[] items, DialogInterface.OnClickListener listener) {
        builder.setItems(items, listener);
        return this;
    }

    /** create. */
    public AlertDialog b() {
        return builder.create();
    }
}
