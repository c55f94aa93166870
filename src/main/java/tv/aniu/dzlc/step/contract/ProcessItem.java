/*
 * Builds one step row of a signing-process list as a ConstraintLayout inflated from
 * item_sign_process. A Builder collects the title, content, button text and flags. build passes
 * the Builder to the two-argument constructor, which copies each value and calls initView once.
 * The one-argument constructor does not inflate, so the change methods and setListener need the
 * Builder path. The flags set visibility and colours: end hides the content, button and stroke
 * background; status swaps the waiting dot for a completed-step image; question keeps the title's
 * compound drawable.
 */
package tv.aniu.dzlc.step.contract;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.DisplayUtil;

public class ProcessItem extends ConstraintLayout {


	public static class Builder {
		public Context mContext;

		/**
		 * The static getters read the same public fields that the constructor copies.
		 */
		public static boolean getEnd(Builder builder) {
			return builder.end;
		}

		/**
		 * When set, the built row hides its content, its button and the stroke background.
		 */
		public boolean end;

		public static boolean getQuestion(Builder builder) {
			return builder.question;
		}

		public boolean question;// 是否显示问号
		public static boolean getStatus(Builder builder) {
			return builder.status;
		}

		public boolean status;//是否有默认勾勾

		public static boolean getShowButton(Builder builder){
			return builder.showButton;
		}

		public boolean showButton;//是否展示底部操作按钮

		public static String getTitle(Builder builder) {
			return builder.title;
		}

		public String title;// 标题

		public static String getContent(Builder builder) {
			return builder.content;
		}

		public String content;// 描述

		public static String getOption(Builder builder){
			return builder.option;
		}

		public String option;//操作按钮文字

		public Builder(Context context) {
			this.mContext = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * setEnd and setQuestion can only switch their flags on; the Builder has no call that
		 * switches them off.
		 */
		public Builder setEnd() {
			end = true;
			return this;
		}

		public Builder setQuestion() {
			question = true;
			return this;
		}

		public Builder setShowButton(boolean showButton){
			this.showButton = showButton;
			return this;
		}

		public Builder setContent(String content) {
			this.content = content;
			return this;
		}

		public Builder setStatus(boolean status) {
			this.status = status;
			return this;
		}

		public Builder setOption(String option){
			this.option = option;
			return this;
		}

		/**
		 * Each call creates a new view from the Builder's current values.
		 */
		public ProcessItem build() {
			return new ProcessItem(mContext, this);
		}
	}

	private Context mContext;

	private boolean question;// 是否显示问号
	private boolean end;
	private boolean status;
	private boolean showButton;
	private String  title;
	private String  content;
	private String  option;

	private TextView tvProcessName;
	private TextView tvProcessContent;
	private TextView tvProcessOption;

	public ProcessItem(Context context) {
		super(context);
	}

	public ProcessItem(Context context, Builder builder) {
		super(context);
		mContext = context;
		// The values are copied, so changing the Builder later does not affect this view.
		end = Builder.getEnd(builder);
		question = Builder.getQuestion(builder);
		status = Builder.getStatus(builder);
		showButton = Builder.getShowButton(builder);
		title = Builder.getTitle(builder);
		content = Builder.getContent(builder);
		option = Builder.getOption(builder);

		initView();
	}

	public void changeContentRed() {
		tvProcessContent.setTextColor(ContextCompat.getColor(mContext, R.color.color_931111_100));
	}

	/**
	 * 添加完成的小圆点
	 */
	private void addCompletePoint() {
		// Adds a 16dp square child with the completed-step drawable. It has no constraints, so
		// ConstraintLayout places it at the top-left.
		TextView tv = new TextView(mContext);
		int size = DisplayUtil.dip2px(16);
		LayoutParams params = new LayoutParams(size, size);
		tv.setLayoutParams(params);
		tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.img_complete_step));
		addView(tv);
	}

	private void initView() {
		// Inflates into this view itself, so root is this layout and the lookups below find the
		// inflated children.
		View root = inflate(mContext, R.layout.item_sign_process, this);

		TextView tvRoundPoint = root.findViewById(R.id.tv_wait_point);
		tvProcessName = root.findViewById(R.id.tv_process_name);
		tvProcessContent = root.findViewById(R.id.tv_process_content);
		tvProcessOption = root.findViewById(R.id.tv_process_option);

		// An empty title, content or option keeps the text defined in the layout.
		if(!TextUtils.isEmpty(title)){
			tvProcessName.setText(title);
		}
		if(!TextUtils.isEmpty(content)){
			tvProcessContent.setText(content);
		}
		if(!TextUtils.isEmpty(option)){
			tvProcessOption.setText(option);
		}
		if(showButton){
			tvProcessOption.setVisibility(VISIBLE);
		}else{
			tvProcessOption.setVisibility(GONE);
		}

		// Without the question flag, every compound drawable is removed from the title.
		if (!question) {
			tvProcessName.setCompoundDrawables(null, null, null, null);
		}

		// This runs after the showButton choice, so end hides the button even when showButton is
		// true.
		if (end) {
			tvProcessContent.setVisibility(GONE);
			tvProcessOption.setVisibility(GONE);
			root.findViewById(R.id.layout_stroke).setBackground(null);
		}

		// Completed steps get the gray title and stroked button; pending steps show the round dot,
		// a black title and a filled button.
		if (status) {
			addCompletePoint();
			tvRoundPoint.setVisibility(GONE);
			tvProcessName.setTextColor(ContextCompat.getColor(mContext, R.color.color_9B9EA9_100));
			tvProcessOption.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_red_stroke));
		} else {
			tvRoundPoint.setVisibility(VISIBLE);
			tvProcessName.setTextColor(ContextCompat.getColor(mContext, R.color.color_000000_100));
			tvProcessOption.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_red_primary_radius20));
		}
	}

	/**
	 * Restyles the option button as gray; like the other change methods, it needs the views that
	 * initView sets.
	 */
	public void changeOptionGray() {
		tvProcessOption.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_gray_e2_radius_20));
		tvProcessOption.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999_100));
	}

	public void changeTitleBlack() {
		tvProcessName.setTextColor(ContextCompat.getColor(mContext, R.color.color_000000_100));
	}

	/**
	 * Only the option button gets the listener; the row itself is not made clickable here.
	 */
	public void setListener(OnClickListener onClickListener) {
		tvProcessOption.setOnClickListener(onClickListener);
	}
}
