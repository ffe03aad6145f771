/*
 * Invite screen: shows the user's id as the invite code, copies a fixed share message to the
 * clipboard, and lists four share channels. initData pairs names and drawables by index into lst,
 * InviteAdapter serves lst to the ListView, and onItemClick picks the channel by list position, so
 * the order of the arrays and of the switch cases must match. Share text, link and app name are
 * read from ShareConfig on each click. The id is reloaded in onStart, so it shows the latest
 * stored value each time the screen becomes visible.
 */
package com.hw.appjoyer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.widget.FacebookDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.plus.PlusShare;
import com.hw.appjoyer.utils.ShareConfig;
import com.hw.appjoyer.utils.UserPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 邀请页面
 */
public class InviteActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener
{
    private TextView invitTextView;
    private TextView inviteTipTextView;
    private ListView mListView;
    private InviteAdapter mAdapter;
    private TextView tv_copy_button;

    /**
     * This activity, set in onCreate.
     */
    private Context mContext;
    /**
     * One map per row with keys "name" and "pic", filled once in onCreate and read by position.
     * names and drawables below are parallel arrays and must have the same length, because
     * initData indexes drawables with the index of names.
     */
    private List<HashMap<String, Object>> lst = new ArrayList<HashMap<String, Object>>();
    // 这个是显示的文字部分
    private String[] names = new String[]{"Facebook", "Google Plus",
            "SMS", "Email"};

    // 这个是显示的图片
    private int[] drawables = new int[]{R.drawable.facebook_icon,
            R.drawable.gooleplus_icon, R.drawable.sms_icon,
            R.drawable.email_icon};

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        mContext = this;
        invitTextView = (TextView) findViewById(R.id.invite_code);
        tv_copy_button = (TextView) findViewById(R.id.tv_copy_button);
        tv_copy_button.setOnClickListener(this);

        mListView = (ListView) findViewById(R.id.invite_listv);
        // Must run before the adapter is set so getCount sees all four rows; calling it again
        // would append duplicate rows.
        initData();
        mAdapter = new InviteAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        // 返回按钮
        ImageView iv = (ImageView) findViewById(R.id.sign_back);
        iv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.sign_back:
                finish();
                break;
            case R.id.tv_copy_button:
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies a fixed sentence, not the user's id or the share link, through the older
                // text ClipboardManager.
                cmb.setText("Copy & Share,Invite friend to earn pionts together");
                Toast.makeText(mContext, "share infomation has copied", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * The id is refreshed before the superclass call on every start, so a value stored while the
     * screen was hidden shows on return, not only on first creation.
     */
    protected void onStart()
    {

        // 刷新用户id号码
        refreshUserId();

        super.onStart();
    }

    /**
     * 刷新用户id号码
     */
    public void refreshUserId()
    {
        String userid = UserPreference.getPreference(mContext, UserPreference.userId);
        invitTextView.setText(userid);
    }

    // 列表项视图
    private class InviteItemView extends LinearLayout
    {
        private TextView inviteTextView;
        private ImageView inviteImageView;

        /**
         * Builds a fresh row for position posi: inflating with this as root attaches the layout's
         * views to this LinearLayout, and findViewById then finds them on it.
         */
        public InviteItemView(int posi)
        {
            super(InviteActivity.this.mContext);

            LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            li.inflate(R.layout.invite_itemview, this); // 直接将该布局中的所有控件都加入到该对象中

            inviteTextView = (TextView) findViewById(R.id.invite_itemname);
            inviteImageView = (ImageView) findViewById(R.id.invite_itemimg);
            // 向各控件中传入值
            inviteImageView.setImageResource(Integer.valueOf(lst.get(posi).get("pic").toString()));

            // The "pic" value is an int boxed as Object, so the line above goes through toString
            // and Integer.valueOf to get the resource id back.
            inviteTextView.setText(lst.get(posi).get("name").toString());
        }

    }

    // 初始化
    private void initData()
    {

        // 进行相应的循环，将内容放在列表中
        for (int i = 0; i < names.length; i++)
        {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("name", names[i]);
            map.put("pic", drawables[i]);
            lst.add(map);
        }
    }

    private class InviteAdapter extends BaseAdapter
    {

        public InviteAdapter()
        {

        }

        @Override
        public int getCount()
        {
            return lst.size();
        }

        @Override
        public Object getItem(int position)
        {
            // Returns the position itself rather than the row's map; onItemClick uses only the
            // position.
            return position;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        /**
         * Inflates a new row on each call; convertView is not used.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // 显示的是InviteItemView中的内容
            return new InviteItemView(position);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id)
    {

        // Read once before the switch so every channel shares the same text and link; the app name
        // is used only by the Facebook case.
        String shareContent = ShareConfig.getShareContent(mContext);
        String linkUrl = ShareConfig.getShareLink();
        String appName = ShareConfig.getAPP_ShareName(mContext);

        switch (position)
        {
            case 0:
                // Facebook
                if (FacebookDialog.canPresentShareDialog(this,
                        FacebookDialog.ShareDialogFeature.SHARE_DIALOG))
                {
                    showProgressDialog();
                    // Publish the post using the Share Dialog
                    FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(
                            this)

                            .setLink(linkUrl)
                            .setApplicationName(appName)
                            .setName(appName)
                            .setCaption(shareContent)


                            .build();
                    // The pending call is tracked on MainActivity's static uiHelper, so that field
                    // has to be set before this screen shares to Facebook.
                    MainActivity.uiHelper
                            .trackPendingDialogCall(shareDialog.present());
                }
                else
                {
                    Toast.makeText(InviteActivity.this,
                            "Facebook app is not installed", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case 1:
                // The Google+ share intent starts only when Play services report SUCCESS; any
                // other status shows the not-installed toast. Its result returns with request code
                // ShareConfig.GOOGLE_CODE.
                int resultCode = GooglePlayServicesUtil
                        .isGooglePlayServicesAvailable(mContext);
                if (resultCode == ConnectionResult.SUCCESS)
                {
                    Intent shareIntent = getGooglePlusShareIntent(
                            mContext, shareContent,
                            linkUrl);
                    ((Activity) mContext).startActivityForResult(shareIntent,
                            ShareConfig.GOOGLE_CODE);

                }
                else
                {
                    Toast.makeText(mContext,
                            "Google+ app is not installed", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case 2:
                try
                {
                    // If no app handles the intent, startActivity throws
                    // ActivityNotFoundException, which is caught below and turned into a toast;
                    // the email case works the same way.
                    mContext.startActivity(getSMSShareIntent(
                            mContext, shareContent, linkUrl));
                }
                catch (ActivityNotFoundException e)
                {
                    Toast.makeText(mContext, "SMS app is not installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                try
                {
                    mContext.startActivity(getEmailShareIntent(
                            mContext, shareContent, linkUrl));
                }
                catch (ActivityNotFoundException e)
                {
                    Toast.makeText(mContext, "Email app is not installed", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private Intent getGooglePlusShareIntent(Context ctx, String content,
                                            String linkUrl)
    {
        return new PlusShare.Builder(ctx)
                .setType("text/plain").setText(content)
                .setContentUrl(Uri.parse(linkUrl)).getIntent();
    }

    private Intent getSMSIntent(Context ctx, String content, String linkUrl)
    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content);
        return intent;
    }

    private Intent getSMSShareIntent(Context ctx, String content, String linkUrl)
    {
        // An empty smsto: address opens messaging with no recipient; only the content goes into
        // "sms_body", and linkUrl is not added.
        Uri smsToUri = Uri.parse("smsto:");
        Intent mIntent = new Intent(Intent.ACTION_SENDTO,smsToUri);
        mIntent.putExtra("sms_body", content);
        return mIntent;
    }

    private Intent getEmailShareIntent(Context ctx, String content,
                                       String linkUrl)
    {
        // The subject is the app_name string resource and the body is the share content alone;
        // linkUrl is not added.
        String name = ctx.getString(R.string.app_name);
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with mailto: data limits the matching apps to email clients.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, name);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        return intent;
    }



}
