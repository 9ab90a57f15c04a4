package icl.com.xmmg.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import icl.com.xmmg.R;

/**
 * Base of the plain (non-MVP) screens in icl.com.xmmg.ui. Subclasses call setContentView
 * themselves; setTitle and setBack then fill the shared title bar (base_title / base_back) of that
 * layout.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constant.nowContext = this;
        AppManager.getAppManager().addActivity(this);
    }

    /**
     * 设置标题栏文字. A layout without base_title only gets the window title.
     */
    public void setTitle(String title) {
        super.setTitle(title);
        TextView baseTitle = findViewById(R.id.base_title);
        if (baseTitle != null) {
            baseTitle.setText(title);
        }
    }

    /**
     * 标题栏返回键：关闭当前页面
     */
    public void setBack() {
        findViewById(R.id.base_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Constant.nowContext = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
        if (Constant.nowContext == this) {
            Constant.nowContext = null;
        }
    }
}
