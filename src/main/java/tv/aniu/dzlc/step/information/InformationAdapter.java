/*
 * Builds a RecyclerView form from a list of CustomerForm entries: an entry with an empty type
 * becomes the submit row, "input" entries get an EditText, and the other types become a checkbox
 * list, tag options or an address picker. Text typed into the EditTexts is cached in a SparseArray
 * keyed by the position of the focused field, since the focus listener sets editFocus and the
 * shared TextWatcher writes under it. That cache is copied into the entries only when submit is
 * clicked. Checkbox, tag and address picks write straight into the entry's value and rebuild its
 * views.
 */
package tv.aniu.dzlc.step.information;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import androidx.core.content.ContextCompat;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.CustomerForm;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.bean.Area;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.weidgt.CityPickerDialog;

public class InformationAdapter extends BaseRecyclerAdapter<CustomerForm> {

    private static final String TYPE_INPUT = "input";
    private static final String TYPE_ADDRESS = "address";
    private static final String TYPE_OPTION = "option";
    private static final String TYPE_CHECKBOX = "checkbox";

    /**
     * Picked region levels; they start as empty Area objects, are replaced by the picker's result,
     * and their ids preselect the picker the next time it opens.
     */
    private Area provice = new Area();
    private Area city = new Area();
    private Area district = new Area();
    /**
     * Position of the input field that last gained focus, -1 until any has; the shared TextWatcher
     * stores text under this key.
     */
    private int editFocus = -1;
    /**
     * Typed text per adapter position; setUserName and setIDNum seed keys 0 and 1, so those fields
     * are expected at positions 0 and 1.
     */
    private SparseArray<String> etTextAry = new SparseArray<>();
    /**
     * Field initializers run after super(mContext, mData) returns, so this and the colors below
     * rely on the superclass constructor having set mContext.
     */
    private InputMethodManager inputMethodManager =
            (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    /**
     * State of the guarantee checkbox on the submit row, handed to the submit listener and
     * restored on every rebind.
     */
    private boolean checkbox;
    private boolean edit = true;
    private boolean showHint; //是否显示必填项提示

    private OnSubmitListener submitInformation; //点击提交

    /**
     * View types: COMMIT is used for entries whose type is empty.
     */
    private static final int INPUT = 0, OTHER = 1, COMMIT = 2; //类型

    /**
     * Shown in the "phone" field, which the user cannot edit.
     */
    private String phoneNumber = ""; //电话号码
    private String IDNum = ""; //身份证
    private String username = ""; //姓名

    private int colorRed = ContextCompat.getColor(mContext, R.color.color_FF0000_100);
    private int colorGray = ContextCompat.getColor(mContext, R.color.color_D8D8D8_100);
    private int colorBlack666 = ContextCompat.getColor(mContext, R.color.color_666666_100);
    private int colorBrown = ContextCompat.getColor(mContext, R.color.color_8B6B4C_100);
    private int colorBlack = ContextCompat.getColor(mContext, R.color.color_000000_100);

    /**
     * Also seeds the cache at position 1, so the ID shows in that field and is written into mData
     * at index 1 on submit.
     */
    public void setIDNum(String IDNum) {
        this.IDNum = IDNum;
        etTextAry.put(1, IDNum);
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * 后续不能编辑
     */
    public void setProhibitEdit() {
        edit = false;
    }

    /**
     * 点击提交时标出未填写的必填项
     */
    public void setShowHint() {
        showHint = true;
    }

    public InformationAdapter(Context mContext, List<CustomerForm> mData) {
        super(mContext, mData);
    }

    public interface OnSubmitListener {
        void clickSubmit(boolean checkbox, String province, String city, String district);
    }

    public void setSubmitInformation(OnSubmitListener submitInformation) {
        this.submitInformation = submitInformation;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == COMMIT) {
            return R.layout.item_information_commit;
        }
        if (viewType == OTHER) {
            return R.layout.item_information_other;
        }
        return R.layout.item_information_edit;
    }

    @Override
    public int getItemViewType(int pos) {
        // Null or empty type gives the submit row, "input" gives INPUT, and any other string gives
        // OTHER, even one that no branch in convert renders.
        String type = mData.get(pos).getType();
        if (TextUtils.isEmpty(type)) {
            return COMMIT;
        }
        return TextUtils.equals(type, TYPE_INPUT) ? INPUT : OTHER;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final int pos, int bindViewType, final CustomerForm
            customerForm) {
        final TextView titleTv = holder.getView(R.id.tv_information_title);
        // Submit row: when not editable the button turns gray and the title row and divider are
        // hidden.
        if (bindViewType == COMMIT) {
            if (submitInformation != null) {
                titleTv.setEnabled(edit);
                if (!edit) {
                    titleTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_gray_b9_radius_20));
                    holder.getView(R.id.ll_title_layout).setVisibility(View.GONE);
                    holder.getView(R.id.view_line).setVisibility(View.GONE);
                }
                titleTv.setOnClickListener(this::onSubmitClicked);
            }
            CheckBox checkBox = holder.getView(R.id.cb_guarantee);
            checkBox.setEnabled(edit);
            if (!edit) {
                checkBox.setVisibility(View.GONE);
            }
            checkBox.setButtonDrawable(ContextCompat.getDrawable(mContext, R.drawable.selector_checkbox_ensure));
            // Rows are recycled, so the checked state is always restored from the field rather
            // than left from a previous bind.
            checkBox.setChecked(checkbox);
            if (submitInformation != null) {
                checkBox.setOnCheckedChangeListener(this::onGuaranteeCheckedChanged);
            }
            return;
        }

        final TextView nullHintTv = holder.getView(R.id.tv_null_hint);
        final String tvTitle = customerForm.getTitle();
        final boolean required = customerForm.getRequired() == 1;
        if (required) {
            // The span covers only index 0, so for a title "Name" the text "* Name" shows just the
            // asterisk in red.
            final String hasTitle = "* " + tvTitle;
            SpannableStringBuilder styled = new SpannableStringBuilder(hasTitle);
            styled.setSpan(new ForegroundColorSpan(colorRed), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            titleTv.setText(styled);
        } else {
            titleTv.setText(tvTitle);
        }

        // For input rows the entry value changes only on submit, so this reflects the stored
        // value, not text typed since then.
        final boolean showNullHint = TextUtils.isEmpty(customerForm.getValue()) && required && showHint; //必填项为空时显示提示
        nullHintTv.setVisibility(showNullHint ? View.VISIBLE : View.GONE);

        switch (bindViewType) {
            case INPUT:
                EditText inputEt = holder.getView(R.id.tv_content);
                inputEt.setEnabled(edit);
                // Cached text wins over the entry value; an empty cached string falls back to the
                // value.
                String etText = etTextAry.get(pos);
                if (!TextUtils.isEmpty(etText)) {
                    inputEt.setText(etText);
                } else {
                    inputEt.setText(TextUtils.isEmpty(customerForm.getValue()) ? "" : customerForm.getValue());
                }
                final Drawable redBorder = ContextCompat.getDrawable(mContext, R.drawable.bg_red_underline);
                final Drawable grayBorder = ContextCompat.getDrawable(mContext, R.drawable.bg_gray_underline);
                inputEt.setBackground(showNullHint ? redBorder : grayBorder);

                // The phone field always shows phoneNumber, is disabled and never shows the red
                // line or the hint, whatever the entry holds.
                if (TextUtils.equals(customerForm.getKey(), "phone")) {
                    inputEt.setText(phoneNumber);
                    inputEt.setEnabled(false);
                    inputEt.setBackground(grayBorder);
                    nullHintTv.setVisibility(View.GONE);
                }
                if (TextUtils.equals(customerForm.getKey(), "IDNum")) {
                    inputEt.setBackground(grayBorder);
                    nullHintTv.setVisibility(View.GONE);
                }
                if (TextUtils.equals(customerForm.getKey(), "username")) {
                    inputEt.setBackground(grayBorder);
                    nullHintTv.setVisibility(View.GONE);
                }
                break;
            case OTHER:
                View lineLayout = holder.getView(R.id.line);
                LinearLayout contentLayout = holder.getView(R.id.tv_orther_content);
                lineLayout.setBackgroundColor(showNullHint ? colorRed : colorGray);

                String checkboxType = customerForm.getType();
                if (TextUtils.equals(checkboxType, TYPE_CHECKBOX)) {
                    // With no options the method returns early and leaves the content layout as it
                    // was.
                    if (customerForm.getOptions() == null || customerForm.getOptions().size() == 0) {
                        return;
                    }
                    addCheckbox(contentLayout, customerForm);
                } else if (TextUtils.equals(checkboxType, TYPE_OPTION)) {
                    addFlexboxLayout(contentLayout, customerForm);
                } else if (TextUtils.equals(checkboxType, TYPE_ADDRESS)) {
                    addAddressTextView(contentLayout, customerForm);
                }

                break;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Focus listener is set on each bind so its captured position and entry match the item now
        // in this holder.
        if (holder.getItemViewType() != INPUT) return;

        final CustomerForm customerForm = mData.get(position);
        final EditText content = holder.getView(R.id.tv_content);
        content.setOnFocusChangeListener((v, hasFocus) -> onEditFocusChanged(content, position, customerForm, v,
                hasFocus));
    }

    @Override
    public void onViewAttachedToWindow(RecyclerViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The watcher is added on attach and removed on detach, so an EditText has it only while
        // it is on screen and does not gain a second copy.
        if (holder.getItemViewType() != INPUT) return;

        EditText content = holder.getView(R.id.tv_content);
        if (content.getVisibility() == View.VISIBLE) {
            content.addTextChangedListener(textWatcher);
            // Restores focus with the cursor at the end for the field that had focus before it
            // scrolled away.
            if (editFocus == holder.getAdapterPosition()) {
                content.requestFocus();
                content.setSelection(content.getText().length());
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.getItemViewType() != INPUT) return;

        EditText content = holder.getView(R.id.tv_content);
        content.removeTextChangedListener(textWatcher);
        content.clearFocus();
        // The keyboard is hidden only when the field leaving the screen is the focused one.
        if (editFocus == holder.getAdapterPosition()) {
            inputMethodManager.hideSoftInputFromWindow(content.getWindowToken(), 0);
        }
    }

    /**
     * One watcher is shared by every input field and cannot tell which one fired, so it records
     * under editFocus, which the focus listener sets before typing begins.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            etTextAry.put(editFocus, s.toString());
            Log.e("aaaaaaa", "edited field: " + editFocus);
        }
    };

    /**
     * 地址选择
     */
    private void addAddressTextView(LinearLayout contentLayout, CustomerForm addressForm) {
        // Views are rebuilt on every bind and after every pick, so clearing first stops them
        // piling up in recycled rows.
        contentLayout.removeAllViews();

        TextView addressView = new TextView(mContext);
        addressView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        addressView.setTextColor(colorBlack);
        addressView.setTextSize(15);
        addressView.setEnabled(edit);
        addressView.setText(TextUtils.isEmpty(addressForm.getValue()) ? "" : addressForm.getValue());
        addressView.setVisibility(View.VISIBLE);
        Drawable enterIcon = ContextCompat.getDrawable(mContext, R.drawable.icon_enter);
        if (enterIcon != null) {
            // setCompoundDrawables uses the drawable's bounds as they are, so they must be set
            // first or the icon would not show.
            enterIcon.setBounds(0, 0, enterIcon.getMinimumWidth(), enterIcon.getMinimumHeight());
            addressView.setCompoundDrawables(null, null, enterIcon, null);
        }
        // Not focusable, so a tap goes straight to the click listener and opens the picker.
        addressView.setFocusable(false);
        addressView.setOnClickListener((v) -> showAddressPicker(addressForm, v));
        contentLayout.addView(addressView);
    }

    /**
     * 动态 添加checkbox选项
     */
    private void addCheckbox(LinearLayout contentLayout, CustomerForm checkForm) {
        contentLayout.removeAllViews();
        final int padLeft = DisplayUtil.dip2px(9);
        final int topMargin = DisplayUtil.dip2px(7);
        LinearLayout.LayoutParams checkboxLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        checkboxLp.setMargins(0, topMargin, 0, 0);
        // One CheckBox per option, checked only when its text equals the entry value, so at most
        // one box shows checked after a rebuild.
        for (String option : checkForm.getOptions()) {
            final CheckBox selectBox = new CheckBox(mContext);
            selectBox.setLayoutParams(checkboxLp);
            selectBox.setEnabled(edit);
            selectBox.setPadding(padLeft, 0, 0, 0);
            selectBox.setButtonDrawable(ContextCompat.getDrawable(mContext, R.drawable.selector_checkbox_ensure));
            selectBox.setTextColor(colorBlack666);
            selectBox.setText(option);
            selectBox.setChecked(TextUtils.equals(checkForm.getValue(), selectBox.getText().toString()));
            selectBox.setOnClickListener((v) -> onCheckboxClicked(selectBox, checkForm, option, contentLayout, v));
            contentLayout.addView(selectBox);
        }
    }

    /**
     * 动态 添加标签选项
     */
    private void addFlexboxLayout(LinearLayout contentLayout, CustomerForm form) {
        contentLayout.removeAllViews();
        final FlexboxLayout flexLayout = new FlexboxLayout(mContext);
        final int paddingH = DisplayUtil.dip2px(4);
        final int margin = DisplayUtil.dip2px(12);
        final int height = DisplayUtil.dip2px(25);
        final int width = DisplayUtil.dip2px(60);
        // Tags wrap their text with a fixed height of 25dp, a minimum width of 60dp and a 12dp gap
        // to the right and below; all tags share this params object.
        FlexboxLayout.LayoutParams tagLp = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams
                .WRAP_CONTENT,
                height);
        tagLp.setMargins(0, 0, margin, margin);
        tagLp.setMinWidth(width);
        for (String option : form.getOptions()) {
            TextView tagView = new TextView(mContext);
            tagView.setText(option);
            tagView.setEnabled(edit);
            tagView.setPadding(paddingH, 0, paddingH, 0);
            tagView.setGravity(Gravity.CENTER);
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // The option equal to the entry value is drawn brown as selected; the others stay
            // gray.
            if (TextUtils.equals(form.getValue(), option)) {
                tagView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_brown_btn_stroke12));
                tagView.setTextColor(colorBrown);
            } else {
                tagView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_tag_radius12));
                tagView.setTextColor(colorBlack666);
            }
            tagView.setOnClickListener((v) -> onOptionClicked(form, option, contentLayout, v));
            flexLayout.addView(tagView, tagLp);
        }
        // Wrapping lets the tags flow onto further lines instead of being squeezed into one.
        flexLayout.setFlexWrap(FlexWrap.WRAP);
        contentLayout.addView(flexLayout);
    }

    private void showAddressPicker(CustomerForm addressForm, View v) {
        CityPickerDialog cityPickerDialog = new CityPickerDialog(mContext);
        cityPickerDialog.setTitleText(R.string.address);
        // Preselects the last picked region; before any pick these are the ids of empty Area
        // objects.
        cityPickerDialog.setValue(provice.getId(), city.getId(), district.getId());
        cityPickerDialog.setPositiveListener((view) -> onAddressPicked(cityPickerDialog, addressForm, view));
        cityPickerDialog.show();
    }

    /**
     * Returns "A/B/C" for province A, city B and district C, or "" if any of the three names is
     * empty.
     */
    private String getAddressTv() {
        if (TextUtils.isEmpty(provice.getName())
                || TextUtils.isEmpty(city.getName())
                || TextUtils.isEmpty(district.getName())) {
            return "";
        }
        return provice.getName() + "/" + city.getName() + "/" + district.getName();
    }

    /**
     * Only checking sets the value; the rebuild then unchecks the others, so with value X a tap on
     * Y makes Y the value and the only checked box. Unchecking a box leaves the value as it was.
     */
    private void onCheckboxClicked(CheckBox checkBox, CustomerForm checkForm, String option, LinearLayout contentLayout, View v) {
        if (checkBox.isChecked()) {
            checkForm.setValue(option);
            addCheckbox(contentLayout, checkForm);
        }
    }

    private void onOptionClicked(CustomerForm checkForm, String option, LinearLayout contentLayout, View v) {
        checkForm.setValue(option);
        addFlexboxLayout(contentLayout, checkForm);
    }

    /**
     * Quick repeat taps are dropped; the cached input text is copied into the entries before the
     * listener reads them.
     */
    private void onSubmitClicked(View v) {
        if (AppUtils.isFastDoubleClick()) return;
        setValue();
        submitInformation.clickSubmit
                (checkbox, provice.getName(), city.getName(), district.getName());
    }

    private void onGuaranteeCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        checkbox = isChecked;
    }

    private void onAddressPicked(CityPickerDialog cityPickerDialog, CustomerForm addressForm, View view) {
        provice = cityPickerDialog.getProvice();
        city = cityPickerDialog.getCity();
        district = cityPickerDialog.getDistrict();
        // The entry value is set only when the picker returns all three levels;
        // notifyDataSetChanged then rebinds so the new text shows.
        if (provice == null || city == null || district == null) return;
        addressForm.setValue(getAddressTv());

        notifyDataSetChanged();
    }

    /**
     * Gaining focus draws a blue line and records the position for the TextWatcher. Losing it
     * draws red only when the field is empty, required and showHint is on, and gray otherwise.
     */
    private void onEditFocusChanged(EditText inputEt, int pos, CustomerForm customerForm, View v, boolean hasFocus) {
        if (hasFocus) {
            inputEt.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_blue_underline));
            editFocus = pos;
        } else {
            if (TextUtils.isEmpty(inputEt.getText())) {
                if (customerForm.getRequired() == 1) {
                    if (showHint) {
                        inputEt.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_red_underline));
                    } else {
                        inputEt.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_gray_underline));
                    }
                } else {
                    inputEt.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_gray_underline));
                }
            } else {
                inputEt.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_gray_underline));
            }
        }
    }

    /**
     * 设置值
     */
    private void setValue() {
        // Keys are adapter positions, so each key must be a valid index into mData or the get call
        // fails.
        for (int i = 0; i < etTextAry.size(); i++) {
            int key = etTextAry.keyAt(i);
            String value = etTextAry.get(key);
            mData.get(key).setValue(value);
        }
    }

    /**
     * Seeds the cache at position 0, so the name shows in that field and is written into mData at
     * index 0 on submit.
     */
    public void setUserName(String username) {
        this.username = username;
        etTextAry.put(0, username);
    }
}
