/*
 * Bottom dialog that records a WAV clip of up to 90 seconds. show() opens the dialog, starts
 * RecorderUtils on a file path named from the current time, and runs a one-second CountDownTimer
 * that counts duration and updates the label. Tapping the stop image ends recording once at least
 * 10 seconds are counted, and the timer's finish ends it at the limit. Both paths hand the path,
 * duration and listener to RecordAudioSuccessDialog and dismiss this one, so setListener must be
 * called before show().
 */
package tv.aniu.dzlc.wgp.view;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;

import oupson.apng.ApngAnimator;

import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.FileUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.wgp.R;
import tv.aniu.dzlc.wgp.utils.RecorderUtils;

public class RecordAudioDialog {

    private Dialog dialog;
    private Context context;
    private OnAudioSendListener listener;
    private RecorderUtils recorderUtils;
    private String outPath;
    private TextView durationTv;
    private CountDownTimer mCountDownTimer;
    /**
     * Whole seconds counted by timer ticks, not read from the recorder.
     */
    private int duration = 0;
    private ImageView recordImg;
    private ApngAnimator apngAnimator;
    public static final int MINUTE = 60;
    /**
     * 60 + 30 = 90 seconds, the timer length and the label's cap.
     */
    private static final int MAX_DURATION = MINUTE + 30;

    public RecordAudioDialog(Context context) {
        this.context = context;
        recorderUtils = new RecorderUtils();

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_record_audio, null);

        durationTv = contentView.findViewById(R.id.dialog_record_duration);
        recordImg = contentView.findViewById(R.id.dialog_record_stop);

        apngAnimator = new ApngAnimator(context);
        apngAnimator.load(R.drawable.dialog_record_stop);
        apngAnimator.loadInto(recordImg);

        recordImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below 10 counted seconds the tap only shows a toast, and recording and the timer
                // keep running.
                if (duration < 10) {
                    ToastUtil.showShortText("语音不能小于10s");
                } else {
                    apngAnimator.pause();
                    // The timer is cancelled before the hand-off so onFinish cannot open a second
                    // success dialog for the same file.
                    mCountDownTimer.cancel();
                    recorderUtils.stopRecording();
                    new RecordAudioSuccessDialog(context, outPath, duration, listener);
                    dialog.dismiss();
                }
            }
        });

        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(contentView);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DisplayUtil.dip2px(400);
        params.gravity = Gravity.BOTTOM;

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    private String getDurationText() {
        // Any count past 90 is pulled back to 90, so the label never goes beyond "01:30".
        if (duration > MAX_DURATION) {
            duration = MAX_DURATION;
            return "01:30";
        }
        String minuteText;
        String secondsText;
        // For example, 75 gives minute 1 and seconds 15, shown as "01:15"; 65 gives "01:05". The
        // minute gets a "0" prefix, which fits because it is at most 1.
        int minute = duration / MINUTE;
        int seconds = duration % MINUTE;

        if ((seconds) < 10) {
            minuteText = "0" + minute;
            secondsText = "0" + seconds;
        } else {
            minuteText = "0" + minute;
            secondsText = seconds + "";
        }
        return minuteText + ":" + secondsText;
    }

    public void setListener(OnAudioSendListener listener) {
        this.listener = listener;
    }


    public void show() {
        dialog.show();
        String fileName = DateUtils.FORMAT_YYYYM_MDDH_HMMSS.format(new Date());
        outPath = FileUtil.getWavFilePath(fileName);
        recorderUtils.startRecording(outPath);

        // Total length is MAX_DURATION seconds, with a tick every second; each tick adds one to
        // duration.
        mCountDownTimer = new CountDownTimer(MAX_DURATION * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                duration += 1;
                durationTv.setText(getDurationText());
            }

            @Override
            public void onFinish() {
                // When the limit is reached, recording stops and the clip is handed on just as a
                // manual stop would.
                recorderUtils.stopRecording();
                new RecordAudioSuccessDialog(context, outPath, duration, listener);
                dialog.dismiss();
            }
        }.start();
    }

    public interface OnAudioSendListener {
        void onAudioSend(String wavFile, int duration);
    }
}
