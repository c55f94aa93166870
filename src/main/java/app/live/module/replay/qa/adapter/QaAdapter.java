/*
 * Feeds a RecyclerView with one TextView row per question, built in code. Each row shows the
 * question followed by its answers. setQuestions replaces the whole list and redraws every row.
 */
package app.live.module.replay.qa.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.sdk.mobile.live.pojo.Answer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.live.module.common.qa.model.QaItem;

/**
 * Replay Q&A list: one row per question, its answers below it.
 */
public class QaAdapter extends RecyclerView.Adapter<QaAdapter.QaHolder> {
    private final Context context;
    private final List<QaItem> items = new ArrayList<>();

    public QaAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the map's values in insertion order, so questions appear in the order they were put
     * in the map. A null map clears the list.
     */
    public void setQuestions(LinkedHashMap<String, QaItem> questions) {
        items.clear();
        if (questions != null) {
            items.addAll(questions.values());
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public QaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        // Sets 10 dp of padding, truncated to whole pixels, on all sides.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new QaHolder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull QaHolder holder, int position) {
        // Builds one text block: the "问" line with the asker's name and question, then one "答"
        // line per answer, in list order, each on its own line.
        QaItem item = items.get(position);
        StringBuilder sb = new StringBuilder();
        sb.append("问 ").append(item.question.getQuestionUserName()).append(": ").append(item.question.getContent());
        for (Answer answer : item.answers) {
            sb.append("\n答 ").append(answer.getAnswerUserName()).append(": ").append(answer.getContent());
        }
        holder.text.setText(sb);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the row's TextView so binding needs no lookup.
     */
    static class QaHolder extends RecyclerView.ViewHolder {
        final TextView text;

        QaHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
