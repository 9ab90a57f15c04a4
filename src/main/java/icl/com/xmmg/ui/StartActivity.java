/*
 * Acts as the launch screen: on first launch it shows a consent dialog with two clickable
 * agreement links, and on later launches it goes straight to MainActivity. The first-launch state
 * lives in the "xmmg" shared preferences under "isFirtIn". Declining opens an exit dialog whose
 * buttons either close the activity or reopen the consent dialog, so the two dialog methods can
 * call each other repeatedly until a final choice is made. Agreement links hand their title and
 * address to WebPathHelper through its static fields before starting it.
 */
package icl.com.xmmg.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;

import icl.com.xmmg.R;
import icl.com.xmmg.base.BaseActivity;
import icl.com.xmmg.utils.Utils;
import icl.com.xmmg.weigth.AgreementClickSpan;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Implements CustomAdapt so the AutoSize library scales this screen against the design size given
 * by getSizeInDp and isBaseOnWidth.
 */
public class StartActivity extends BaseActivity  implements CustomAdapt {
    private RelativeLayout rl_start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, otherwise the framework throws;
        // together with the full-screen flag it hides the title bar and status bar for the splash
        // layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.start_activity);
        rl_start = findViewById(R.id.rl_start);
        ImmersionBar.with(this).statusBarDarkFont(true);
        ImmersionBar.setTitleBar(this,rl_start);
        // A missing preference reads as true, so a fresh install always shows the consent dialog
        // first.
        if (Utils.getBooleanSP(this,"xmmg","isFirtIn",true)){
            dialogPrivacy();
        }else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            // Finishing removes the splash screen from the back stack, so Back from MainActivity
            // does not return here.
            finish();
        }
    }

    /**
     * 弹窗
     */
    private void dialogPrivacy() {
        // With setCancelable(false), neither the Back key nor a tap outside dismisses the dialog;
        // the user must press one of its two buttons.
        Dialog dialog = new Dialog(this, R.style.DialogMatchIos);
        dialog.setCancelable(false);
        View view = View.inflate(this, R.layout.dialog_sure, null);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        Button btn_ok = view.findViewById(R.id.btn_ok);
        TextView tv_default_title = view.findViewById(R.id.tv_default_title);
        TextView tv_name = view.findViewById(R.id.tv_name);
        tv_default_title.setText("温馨提示");
        AgreementClickSpan clickableSpanRegister = new AgreementClickSpan() {
            @Override
            public void onClick(View widget) {
                // The started activity reads these static fields, so they must be assigned before
                // startActivity; content is cleared so only the address is used.
                WebPathHelper.title = "注册协议";
                WebPathHelper.path = "https://www.company.example/registration-agreement";
                WebPathHelper.content = "";
                Intent intent = new Intent(StartActivity.this, WebPathHelper.class);
                startActivity(intent);

            }
        };
        AgreementClickSpan clickableSpanPrivacy = new AgreementClickSpan() {
            @Override
            public void onClick(View widget) {
                WebPathHelper.title = "隐私协议";
                WebPathHelper.path = "https://www.company.example/user-privacy-agreement";
                WebPathHelper.content = "";
                Intent intent = new Intent(StartActivity.this, WebPathHelper.class);
                startActivity(intent);
            }
        };
        btn_ok.setText("同意");
        btn_cancel.setText("不同意");
        String content = "感谢您下载熊猫点钢！\n我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在使用我们的产品前，请您务必审慎阅读充分理解熊猫点钢《注册协议》和《隐私协议》各条款，我们会按照上述政策收集、存储、保护和使用您的个人信息。\n基于您的明示授权，我们会在必要范围内获取您的设备信息（为保障财产安全）、相机（为了使用拍照功能）等权限或信息，您有权拒绝授权。更多详情敬请参阅上述条款。\n如您同意，请点击“同意”开始接受我们的服务。";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        // The offsets are fixed character indexes into content: the first span covers indexes 69
        // to 74 and the second 76 to 81, so any edit to the text before or inside them moves the
        // clickable ranges.
        spannableStringBuilder.setSpan(clickableSpanRegister,69,75, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpanPrivacy,76,82, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on the spans never reach their onClick; the transparent
        // highlight hides the default pressed background.
        tv_name.setMovementMethod(LinkMovementMethod.getInstance());
        tv_name.setHighlightColor(getResources().getColor(R.color.transparent));
        tv_name.setText(spannableStringBuilder);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialogExit();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // This is the only place the flag becomes false; declining leaves it true, so the
                // consent dialog returns on the next launch.
                Utils.saveBooleanSP(StartActivity.this,"xmmg","isFirtIn",false);
                Intent intent = new Intent(StartActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 退出提示弹窗
     */
    private void dialogExit() {
        // Each call builds a new dialog from scratch, and setCancelable(false) again forces a
        // button choice.
        Dialog dialog = new Dialog(this, R.style.MyDialogDesign);
        dialog.setCancelable(false);
        View view = View.inflate(this, R.layout.dialog_tips_normal, null);
        TextView tv_tip_content = view.findViewById(R.id.tv_tip_content);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        tv_tip_content.setText("熊猫点钢将严格按照上述政策威宁提供服务，如果您不同意我们的政策，将无法继续使用我们的产品。");
        tv_cancel.setText("继续退出");
        tv_ok.setText("我知道了");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Finishing here without starting MainActivity leaves the app on decline.
                finish();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Builds a fresh consent dialog, so the user can cycle between the two dialogs any
                // number of times.
                dialogPrivacy();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public float getSizeInDp() {
        // AutoSize uses 375 dp as the design width; isBaseOnWidth returning true makes scaling
        // follow the screen width rather than its height.
        return 375;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }
}
