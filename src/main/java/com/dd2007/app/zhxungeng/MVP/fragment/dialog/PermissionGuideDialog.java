/*
 * Builds a guide dialog that lists, one per line, the texts of the string resources named by the
 * keys passed to newInstance, and tells a listener when its next button is pressed. newInstance
 * stores the keys in the arguments under "perms", and onCreateView reads them back, looks each
 * text up by name and joins them. The caller attaches the listener and decides what follows.
 */
package com.dd2007.app.zhxungeng.MVP.fragment.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dd2007.app.zhxungeng.R;

/**
 * Tells what each permission is for, given as the keys of its strings ("perms_camera"), before
 * they are asked for; the next button hands on to the listener.
 */
public class PermissionGuideDialog extends DialogFragment {
    private OnNextClickListener onNextClickListener;

    /**
     * Keeping the keys in the arguments bundle lets them survive the fragment being recreated; a
     * call with no keys gives an empty array and an empty text.
     */
    public static PermissionGuideDialog newInstance(String... perms) {
        PermissionGuideDialog dialog = new PermissionGuideDialog();
        Bundle args = new Bundle();
        args.putStringArray("perms", perms);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnNextClickListener(OnNextClickListener onNextClickListener) {
        this.onNextClickListener = onNextClickListener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_permission_guide, container, false);
        StringBuilder text = new StringBuilder();
        // Assumes the dialog was made by newInstance, since otherwise getArguments is null. Each
        // key must name a string in the app's package, because getIdentifier returns 0 for an
        // unknown name and getString(0) then throws. With two keys the text is their two strings
        // on separate lines, and trim drops the final newline.
        for (String perm : getArguments().getStringArray("perms")) {
            text.append(getString(getResources().getIdentifier(perm, "string", view.getContext().getPackageName()))).append('\n');
        }
        ((TextView) view.findViewById(R.id.tv_perms)).setText(text.toString().trim());
        view.findViewById(R.id.btn_next).setOnClickListener(v -> {
            // With no listener set, the button does nothing and the dialog stays open.
            if (onNextClickListener != null) {
                onNextClickListener.onCLickNext();
            }
        });
        return view;
    }

    public interface OnNextClickListener {
        void onCLickNext();
    }
}
