/*
 * Base activity that gives subclasses two pieces of shared UI: one non-cancelable loading spinner
 * held in a field, and a two-button dialog built from the dialog_sign layout. Callers pair
 * showProgressDialog with hiddenProgressDialog and openDialog with closeDialog; each pair works
 * only on its own field, so only the latest spinner or dialog can be closed.
 */
package com.hw.appjoyer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * 所有activity的父类，方便写公共的方法
 */
public class BaseActivity extends Activity
{
    private ProgressDialog progressDialog = null;
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    public void showProgressDialog()
    {
        // Dismisses any spinner still showing before the field is overwritten, so a second call
        // does not leave an earlier spinner on screen with no reference to it.
        hiddenProgressDialog();
        progressDialog = ProgressDialog.show(this, "tip", "loading...", true);
        progressDialog.setCancelable(false);
    }

    public void hiddenProgressDialog()
    {
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }
//在这里 是 点击提交按钮的时候，弹出弹窗
    protected void openDialog(String title, String message, String onekey, String twokey,
                                   View.OnClickListener onekeylst, View.OnClickListener twokeylst)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_sign, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_dialog_message);
        tv_title.setText(title);
        tv_message.setText(message);
        TextView tv_later = (TextView) view.findViewById(R.id.tv_later);
        TextView tv_review = (TextView) view.findViewById(R.id.tv_review);
        // onekey labels tv_review and twokey labels tv_later, in the same order as the two
        // listeners set below.
        tv_later.setText(twokey);
        tv_review.setText(onekey);
        builder.setView(view);
        // The field keeps only the newest dialog; opening another before closing this one leaves
        // this one out of reach of closeDialog.
        dialog = builder.create();
        tv_later.setOnClickListener(twokeylst);
        tv_review.setOnClickListener(onekeylst);
        dialog.show();
    }

    protected void closeDialog()
    {
    	if(dialog!=null)
        dialog.cancel();
    }
}
