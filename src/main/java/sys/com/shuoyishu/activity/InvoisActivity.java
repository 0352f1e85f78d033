/*
 * Lets the user pick an invoice type, content and title, keeping the choice in static AntData
 * fields that persist after this screen closes. onReady finds the views and restores the last
 * choice from AntData. onRetry attaches the radio-group and confirm listeners. The right toolbar
 * button records "no invoice" and closes.
 */
package sys.com.shuoyishu.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.List;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.AntData;
import sys.com.shuoyishu.bean.CreateOrderModel;

/**
 * 自定义的Activity （发票信息）
 */

public class InvoisActivity extends AntBaseActivity {
    private RadioGroup styleGroup, typeGroup;
    private Button confirmButton;
    EditText customInput;
    private TextView typeLabel;
    private List<CreateOrderModel.DataEntity.InvContentListEntity> invoiceContents;
    private String[] fieldKeys = {"type", "message", "context"};
    private boolean invoiceEnabled = false;

    @Override
    protected int getLayoutId() {
        resources = this.getResources();
        return R.layout.activity_invois_layout;
    }

    //右键：不开发票
    @Override
    public void onToolbarClick(View back, View icon, int id, String tag) {
        super.onToolbarClick(back, icon, id, tag);
        if (id == 0 && "right".equals(tag)) {
            //不开发票
            AntData.invoiceTypeId = -1;
            AntData.invoiceContentId = -1;
            // restoreSelection sees this exact text and shows 个人 in the title field instead on the
            // next visit.
            AntData.noInvoiceText = "不开发票";
            AntData.invoiceContent = "";
            finish();
        }
    }

    @Override
    public void onReady() {
        super.title = "发票信息";
        super.rightText = "不开发票";
        styleGroup = (RadioGroup) this.findViewById(R.id.activity_inoies_rdiogroup_style);
        typeGroup = (RadioGroup) this.findViewById(R.id.activity_inoies_rdiogroup_type);
        confirmButton = (Button) this.findViewById(R.id.activity_inoies_button_obtok);
        customInput = (EditText) this.findViewById(R.id.activity_inoies_rdiogroup_style_editext);
        typeLabel = (TextView) this.findViewById(R.id.activity_inoies_text_rdiogroup_type);
        restoreSelection();
    }

    void setInvoiceFieldsVisible(boolean visible) {
        if (visible) {
            typeLabel.setVisibility(View.GONE);
            typeGroup.setVisibility(View.GONE);
        } else {
            typeLabel.setVisibility(View.VISIBLE);
            typeGroup.setVisibility(View.VISIBLE);
        }
    }

    private void restoreSelection() {
        // 恢复开票类型选择
        if (AntData.invoiceTypeId > 0) {
            // The stored value is used as the view id of a button inside the group; a null lookup,
            // as when the id is not in this group, is skipped.
            RadioButton selectedButton = (RadioButton) styleGroup.findViewById(AntData.invoiceTypeId);
            if (selectedButton != null) {
                // performClick checks the button as a tap would, rather than only setting its
                // checked state.
                selectedButton.performClick();
            }
        }
        // 恢复发票内容选择
        if (AntData.invoiceContentId > 0) {
            RadioButton selectedButton = (RadioButton) typeGroup.findViewById(AntData.invoiceContentId);
            if (selectedButton != null) {
                selectedButton.performClick();
            }
        }
        // 恢复发票抬头，没有时默认为个人
        if (TextUtils.isEmpty(AntData.noInvoiceText) || "不开发票".equals(AntData.noInvoiceText)) {
            customInput.setText("个人");
        } else {
            customInput.setText(AntData.noInvoiceText);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRetry() {
        //发票开票类型监听方法
        styleGroup.setOnCheckedChangeListener(new InvoiceTypeCheckListener(this));
        //发票内容记录方法
        typeGroup.setOnCheckedChangeListener(new InvoiceCategoryCheckListener(this));
        //发票确认方法
        confirmButton.setOnClickListener(new InvoiceConfirmClickListener(this));
    }

    @Override
    public void onRelease() {

    }
}
