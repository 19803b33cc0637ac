/*
 * Builds a dialog from the dialog_login layout when constructed, keeping its summary text and OK
 * button; callers then read the summary and attach a click handler to the button, both already set
 * by the constructor.
 */
package com.wellelio.gzw_android.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wellelio.gzw_android.R;

public class LoginDialog extends Dialog{


    private Button positiveButton;
    private TextView summary;
    public LoginDialog(Context context) {
        super(context);
        setCustomDialog();
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_login,null);

        summary = mView.findViewById(R.id.summary);
        positiveButton = mView.findViewById(R.id.id_ok);

        super.setContentView(mView);
    }

    /**
     * Returned typed as View, so callers must cast to TextView to change the text.
     */
    public View getTextView() {
        return summary;
    }
    public void setOnPositiveListener(View.OnClickListener listener){
        positiveButton.setOnClickListener(listener);
    }

}
