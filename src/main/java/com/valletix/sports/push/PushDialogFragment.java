/*
 * Dialog for push messages, built through newInstance, which stores its four values as fragment
 * arguments. onCreate reads them back. onCreateView picks a layout by viewType: 0 gives an icon,
 * the title and text with the push_tag prefix, and 1 gives the plain result layout. Both layouts
 * close through btn_ok. The dialog has no title bar, and touching outside it does not close it.
 */
package com.valletix.sports.push;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valletix.sports.R;

/**
 * 推送消息对话框
 */

public class PushDialogFragment extends DialogFragment {

    /**
     * Argument keys shared by newInstance and onCreate; renaming one side alone would leave the
     * fields at their defaults.
     */
    static final String VIEW_TYPE_KEY = "view_type";
    static final String STATUS_KEY = "status";
    static final String TITLE_KEY = "title";
    static final String TEXT_KEY = "text";

    private int viewType;
    private int status;
    private String title;
    private String text;

    /**
     * Keeping the values in the arguments Bundle lets them survive the fragment being recreated,
     * because the system restores the arguments.
     */
    static PushDialogFragment newInstance(int viewType, int status,String title,String text) {
        PushDialogFragment fragment = new PushDialogFragment();
        Bundle args = new Bundle();
        args.putInt(VIEW_TYPE_KEY, viewType);
        args.putInt(STATUS_KEY, status);
        args.putString(TITLE_KEY, title);
        args.putString(TEXT_KEY, text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This assumes the fragment came from newInstance; without arguments getArguments returns
        // null and the next line throws.
        Bundle args = getArguments();
        viewType = args.getInt(VIEW_TYPE_KEY);
        status = args.getInt(STATUS_KEY);
        title = args.getString(TITLE_KEY);
        text = args.getString(TEXT_KEY);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = null;
        // Only 0 and 1 are handled; any other viewType leaves root null, so the dialog has no
        // content view and no OK button.
        if (viewType == 0) {
            root = inflater.inflate(R.layout.push_dialog, container, false);
            ImageView imageView = root.findViewById(R.id.push_dialog_icon);
            TextView titleView = root.findViewById(R.id.push_dialog_title);
            TextView textView = root.findViewById(R.id.push_dialog_text);
            titleView.setText(title);
            // The text is prefixed with the push_tag string resource; the viewType 1 layout shows
            // the text without it.
            textView.setText(getString(R.string.push_tag) + text);
            // A status other than 0 or 1 keeps whatever image the layout sets.
            if (status == 0) {
                imageView.setImageResource(R.drawable.um_push_tip);
            }
            if (status == 1) {
                imageView.setImageResource(R.drawable.um_push_ok);
            }
        }
        if (viewType == 1) {
            root = inflater.inflate(R.layout.push_dialog_result, container, false);
            TextView titleView = root.findViewById(R.id.push_dialog_title);
            TextView textView = root.findViewById(R.id.push_dialog_text);
            titleView.setText(title);
            textView.setText(text);
        }
        if (root != null) {
            // Both layouts must contain btn_ok, or findViewById returns null and setting the
            // listener throws.
            Button button = root.findViewById(R.id.btn_ok);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cancel, not dismiss, so any cancel listener on the dialog also runs.
                    getDialog().cancel();
                }
            });
        }
        return root;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before content is set, and DialogFragment sets the
        // onCreateView result as content only after this method.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
