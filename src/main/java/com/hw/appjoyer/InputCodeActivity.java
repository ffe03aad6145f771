/*
 * Screen where the user types an invite code and submits it. An empty code gives a toast;
 * otherwise, if the stored isDownloaded preference is "1", the code goes to
 * NetManagerImpl.inviteUser, whose reply arrives on mHandler as INTVITE_USER. If the preference is
 * anything else, a dialog offers to open the offer wall through showAd instead. mHandler hides the
 * progress and the keyboard, then turns the reply's result string into a toast. onDestroy clears
 * the handler's queue so a queued reply is not handled after the screen is gone.
 */
package com.hw.appjoyer;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hw.appjoyer.bean.InviteBean;
import com.hw.appjoyer.http.ResponseBean;
import com.hw.appjoyer.netmanager.NetManagerImpl;
import com.hw.appjoyer.netmanager.NetManagerMsgCode;
import com.hw.appjoyer.utils.UserPreference;
import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.enums.NativeXAdPlacement;
import com.nativex.monetization.listeners.OnAdEvent;
import com.nativex.monetization.listeners.OnAdEventBase;

/**
 * 输入邀请码页面
 */
public class InputCodeActivity extends BaseActivity implements View.OnClickListener, OnAdEventBase
{
    private EditText inviteCodeText;
    private TextView enterBtn;
    private NetManagerImpl netManager;
    private ImageView iv_back;

    /**
     * Same object as this; kept so the anonymous listeners and the handler can reach the activity
     * without writing InputCodeActivity.this.
     */
    private InputCodeActivity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invaild);
        mContext = this;
        // Built before the click listeners are set, so a submit can always reach it.
        netManager = new NetManagerImpl(this);
        inviteCodeText = (EditText) findViewById(R.id.et_input);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        enterBtn = (TextView) findViewById(R.id.tv_submit);
        enterBtn.setOnClickListener(this);
        iv_back.setOnClickListener(this);

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                String inviteCode = inviteCodeText.getText().toString();
                // Only the exact empty string is rejected; a code made of spaces is still sent.
                if (!inviteCode.equals(""))
                {
                    // Only a stored value of exactly "1" sends the code; any other value opens the
                    // offers dialog instead.
                    if (UserPreference.getPreference(mContext, UserPreference.isDownloaded).equals("1"))
                    {
                        netManager.inviteUser(mContext, mHandler, true, false, inviteCode);
                    }
                    else
                    {
                        // "Go" is the first button and opens the offer wall, then closes this
                        // dialog; "Later" only closes it. Both go through closeDialog, which
                        // cancels the dialog most recently stored by openDialog.
                        openDialog
                                ("Tips", "You need to download and run an application in Offers",
                                        "Go", "Later", new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                // showAd runs first, so its own loading spinner is
                                                // already up while this dialog is dismissed.
                                                showAd();
                                                closeDialog();
                                            }
                                        }, new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                closeDialog();
                                            }
                                        });

                    }
                }
                else
                {
                    Toast.makeText(mContext, "empty data!", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    /**
     * Created as a field while the activity is constructed on the main thread, so its messages run
     * on the UI thread and may touch views and toasts directly.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Only INTVITE_USER is handled; other message codes, including any sent through
            // tongbuPoint(), are ignored.
            switch (msg.what)
            {
                case NetManagerMsgCode.INTVITE_USER:
                    // Hides the request's progress first, so it closes whichever result follows.
                    netManager.cancelProgress(mContext);

                    // Expects the reply under the "result" key; if it is missing, responseBean is
                    // null and the next line throws.
                    ResponseBean responseBean = (ResponseBean) msg.getData().getSerializable("result");

                    // The InviteBean's getResult string picks the toast below: "1" shows
                    // "success!", "2" shows "ID not exist!", and any other value, for example "0",
                    // shows "failed! ID error".
                    InviteBean inviteBean = new InviteBean(responseBean.getResult());


                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard if it is showing; a hidden one stays hidden.
                    imm.hideSoftInputFromWindow(inviteCodeText.getWindowToken(), 0);// 隐藏软键盘

                    //ifSuccess
                    if (inviteBean.getResult().equals("1"))
                    {

                        Toast.makeText(mContext, "success!", Toast.LENGTH_SHORT)
                                .show();

                    }
                    else if (inviteBean.getResult().equals("2"))
                    {
                        Toast.makeText(mContext, "ID not exist!", Toast.LENGTH_SHORT)
                                .show();
                    }
                    else
                    {
                        Toast.makeText(mContext, "failed! ID error", Toast.LENGTH_SHORT)
                                .show();

                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 积分同步
     */
    public void tongbuPoint()
    {
        // Sends the stored user id through the same handler the invite request uses.
        String userid = UserPreference.getPreference(this, UserPreference.userId);

        netManager.tongbu(this, mHandler, userid, false, false);
    }

    @Override
    protected void onDestroy()
    {
        // Passing null removes every pending message and callback, so a reply already queued when
        // the activity is destroyed is dropped instead of touching its views.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    protected void showAd()
    {
        // Spinner local to this call and cancelable by the user; the listener below closes it only
        // on the DISPLAYED event.
        final ProgressDialog progressDialog = ProgressDialog.show(mContext, "Tip", "loading offerwall...", true);
        progressDialog.setCancelable(true);

        // Shows the offer wall for the Main_Menu_Screen placement; every other event, ERROR and
        // NO_AD included, is only logged, so in those cases the spinner stays until the user
        // cancels it.
        MonetizationManager.showAd(mContext, NativeXAdPlacement.Main_Menu_Screen,
                new OnAdEvent()
                {
                    @Override
                    public void onEvent(AdEvent adEvent, String s)
                    {
                        switch (adEvent)
                        {
                            case FETCHED:
                                Log.i("OfferWallView", "FETCHED");
                                break;
                            case DISPLAYED:
                                Log.i("OfferWallView", "DISPLAYED");
                                progressDialog.cancel();
                                break;
                            case DISMISSED:
                                Log.i("OfferWallView", "DISMISSED");
                                break;
                            case BEFORE_DISPLAY:
                                Log.i("OfferWallView", "BEFORE_DISPLAY");
                                break;
                            case ALREADY_FETCHED:
                                Log.i("OfferWallView", "ALREADY_FETCHED");
                                break;
                            case ALREADY_SHOWN:
                                Log.i("OfferWallView", "ALREADY_SHOWN");
                                break;
                            case USER_NAVIGATES_OUT_OF_APP:
                                Log.i("OfferWallView", "USER_NAVIGATES_OUT_OF_APP");
                                break;
                            case ERROR:
                                Log.i("OfferWallView", "ERROR");
                                break;
                            case DOWNLOADING:
                                Log.i("OfferWallView", "DOWNLOADING");
                                break;
                            case EXPIRED:
                                Log.i("OfferWallView", "EXPIRED");
                                break;
                            case NO_AD:
                                Log.i("OfferWallView", "NO_AD");
                                break;
                        }
                    }
                }
        );
    }
}
