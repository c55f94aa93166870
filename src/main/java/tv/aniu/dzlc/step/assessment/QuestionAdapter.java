/*
 * Adapter for the questionnaire pages. data holds every page: question entries come first, and the
 * last NOTQUESTIONPAGESIZE entries are trailing pages, so the item count is data.size().
 * getItemViewType picks the view type by position alone, and onBindViewHolder fills question pages
 * from their options and the result page from assessmentResult. User actions go back through
 * OnSubViewListener: going back, choosing an option, and continuing with the result.
 */
package tv.aniu.dzlc.step.assessment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.AssessmentResult;
import tv.aniu.dzlc.bean.Question;
import tv.aniu.dzlc.bean.QuestionOption;

/**
 * Pages of the risk questionnaire. Every question is a page with its options and a "previous"
 * link; after the questions come NOTQUESTIONPAGESIZE pages, the first of which shows the result
 * once it is set, the others stay blank.
 */
public class QuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The view type depends only on position: question pages, then one result page, then blank
     * pages.
     */
    private static final int TYPE_QUESTION = 0;
    private static final int TYPE_RESULT = 1;
    private static final int TYPE_BLANK = 2;

    private final Context context;
    private final List<Question> data;
    private final OnSubViewListener listener;
    /**
     * Null until setAssessmentResult is called; the result page stays empty until then.
     */
    private AssessmentResult assessmentResult;

    public interface OnSubViewListener {
        void onBackOne();

        /**
         * @param index    the question's page
         * @param position the chosen option
         */
        void onOptionSelect(int index, int position);

        void onSubmitContinue(AssessmentResult result);
    }

    public QuestionAdapter(Context context, List<Question> data, OnSubViewListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    /**
     * No notify here, so the result page shows the value only after the caller asks for that page
     * to be rebound.
     */
    public void setAssessmentResult(AssessmentResult result) {
        this.assessmentResult = result;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 12 entries and 2 trailing pages: positions 0-9 are questions, 10 is the
        // result and 11 is blank.
        int resultPage = data.size() - AssessmentActivity.NOTQUESTIONPAGESIZE;
        if (position < resultPage) {
            return TYPE_QUESTION;
        }
        return position == resultPage ? TYPE_RESULT : TYPE_BLANK;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_QUESTION ? R.layout.item_assessment_question
                : viewType == TYPE_RESULT ? R.layout.item_assessment_result : R.layout.item_assessment_blank;
        // An empty anonymous holder is enough, because every view is looked up from itemView at
        // bind time.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View item = holder.itemView;
        int type = getItemViewType(position);
        if (type == TYPE_QUESTION) {
            bindQuestion(item, position);
        } else if (type == TYPE_RESULT) {
            TextView resultTv = item.findViewById(R.id.tv_assessment_result);
            TextView continueTv = item.findViewById(R.id.tv_assessment_continue);
            // Holders are reused, so the empty case must also clear the text and hide the button.
            if (assessmentResult == null) {
                resultTv.setText("");
                continueTv.setVisibility(View.GONE);
                return;
            }
            resultTv.setText(assessmentResult.getDesc());
            continueTv.setVisibility(View.VISIBLE);
            // The button reads "重新评估" when the result is marked isAgain, otherwise "继续". Either
            // way, the result is handed to onSubmitContinue.
            continueTv.setText(assessmentResult.isAgain() ? "重新评估" : "继续");
            continueTv.setOnClickListener(v -> listener.onSubmitContinue(assessmentResult));
        }
    }

    private void bindQuestion(View item, int index) {
        Question question = data.get(index);
        // The first question has no previous page. INVISIBLE hides the link but keeps its space,
        // so the layout does not shift.
        item.findViewById(R.id.tv_back_one).setVisibility(index == 0 ? View.INVISIBLE : View.VISIBLE);
        item.findViewById(R.id.tv_back_one).setOnClickListener(v -> listener.onBackOne());
        LinearLayout optionLayout = item.findViewById(R.id.ll_question_option);
        // A recycled page may still hold another question's options, so they are cleared before
        // adding new ones.
        optionLayout.removeAllViews();
        List<QuestionOption> options = question.getOptions();
        // With no options, the page shows only the back link.
        if (options == null) {
            return;
        }
        for (int i = 0; i < options.size(); i++) {
            final int position = i;
            QuestionOption option = options.get(i);
            TextView optionTv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_question_option, optionLayout, false);
            optionTv.setText(option.getContent());
            // The selected look comes from the model, so a rebound page shows the stored choice.
            optionTv.setSelected(option.isSelected());
            // Only one option of a question stays selected.
            optionTv.setOnClickListener(v -> {
                for (int j = 0; j < options.size(); j++) {
                    // Only the model objects are changed here. The option views read the new
                    // choice from isSelected when the page is bound again.
                    options.get(j).setSelected(j == position);
                }
                listener.onOptionSelect(index, position);
            });
            optionLayout.addView(optionTv);
        }
    }
}
