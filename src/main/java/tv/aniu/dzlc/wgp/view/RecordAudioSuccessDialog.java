/*
 * Shows a centred dialog after a voice recording, where the user can play the file back, then send
 * or discard it. The constructor builds and shows the dialog at once. Every tap on play, cancel or
 * send goes through onClick. The player is created on the first play tap and is then used by later
 * taps and by both closing buttons, which stop it before dismissing. Both closing paths end by
 * calling the listener with the stored duration, and only cancel deletes the recorded file.
 */
package tv.aniu.dzlc.wgp.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.wgp.R;
import tv.aniu.dzlc.wgp.utils.PlayUtils;

/**
 * 录制发送语音弹窗
 *
 */

public class RecordAudioSuccessDialog implements View.OnClickListener {
    private Context mContext;

    //音频路径
    private String outPath;
    //时长
    private int duration;

    private ImageView ivPlay;
    private TextView tvDuration;
    private Dialog mDialog;

    /**
     * Null until the first play tap, so the closing branches check it and skip stopping playback
     * when nothing was ever played.
     */
    private PlayUtils playUtils;
    private RecordAudioDialog.OnAudioSendListener listener;

    public RecordAudioSuccessDialog(Context mContext, String outPath, int duration, RecordAudioDialog.OnAudioSendListener listener) {
        this.mContext = mContext;
        this.duration = duration;
        this.listener = listener;
        this.outPath = outPath;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_record_audio_success, null);
        ivPlay = view.findViewById(R.id.dialog_success_play);
        tvDuration = view.findViewById(R.id.dialog_success_duration);
        view.findViewById(R.id.dialog_success_cancel).setOnClickListener(this);
        view.findViewById(R.id.dialog_success_send).setOnClickListener(this);
        ivPlay.setOnClickListener(this);


        mDialog = new Dialog(mContext, R.style.dialog);
        mDialog.setContentView(view);
        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        layoutParams.width = DisplayUtil.dip2px(286);
        layoutParams.height = DisplayUtil.dip2px(195);
        layoutParams.gravity = Gravity.CENTER;
        // Touching outside doesn't close the dialog; the cancel and send buttons do, and back
        // works as the cancel button.
        mDialog.setCanceledOnTouchOutside(false);
        // Routing through onClick reuses the cancel branch, so backing out also deletes the file
        // and gives the listener an empty string in place of the path.
        mDialog.setOnCancelListener(d -> onClick(view.findViewById(R.id.dialog_success_cancel)));
        mDialog.show();
    }


    /**
     * Turns milliseconds into a zero-padded minutes:seconds label and drops any remainder under
     * one second; for example, 65400 gives 65 seconds, which is 1 minute and 5 seconds, so
     * "01:05".
     */
    private String getDurationText(long duration) {
        int totalSeconds = (int) (duration / 1000);
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        if (seconds < 10) {
            return "0" + minutes + ":" + "0" + seconds;
        }
        return "0" + minutes + ":" + seconds;
    }

    private void getPlayUtils() {
        playUtils = new PlayUtils();
        playUtils.setAudioModel(mContext);
        playUtils.setOnPlayListener(new PlayUtils.OnPlayListener() {
            @Override
            public void onDownloadStart() {

            }

            @Override
            public void onPlayStart() {

            }

            @Override
            public void onPlaying(long time) {
                tvDuration.setText(getDurationText((int) time));
            }

            @Override
            public void onPlayComplete(long audioDuration) {
                // When playback finishes, this restores the play icon and clears the selected flag
                // so the next tap takes the start branch, and it shows the full length.
                ivPlay.setSelected(false);
                ivPlay.setImageResource(R.mipmap.new_play);
                tvDuration.setText(getDurationText((int) audioDuration));
            }

            @Override
            public void onPlayPause() {

            }

            @Override
            public void onPlayResume() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The selected flag on the play button follows the icon, and selected means the stop icon
        // is showing. Every tap calls playVoice with the same path, and only the icon and the flag
        // switch.
        if (id == R.id.dialog_success_play) {
            if (playUtils == null) {
                getPlayUtils();
                playUtils.playVoice(outPath);
                ivPlay.setImageResource(R.mipmap.new_stop);
                ivPlay.setSelected(true);
            } else {
                if (ivPlay.isSelected()) {
                    playUtils.playVoice(outPath);
                    ivPlay.setImageResource(R.mipmap.new_play);
                    ivPlay.setSelected(false);
                } else {
                    playUtils.playVoice(outPath);
                    ivPlay.setImageResource(R.mipmap.new_stop);
                    ivPlay.setSelected(true);
                }
            }
        } else if (id == R.id.dialog_success_cancel) {
            if (playUtils != null) {
                playUtils.stopBefore();
            }
            // The recording is deleted before the listener is told.
            new File(outPath).delete();
            mDialog.dismiss();
            listener.onAudioSend("", duration);
        } else if (id == R.id.dialog_success_send) {
            if (playUtils != null) {
                playUtils.stopBefore();
            }
            mDialog.dismiss();
            listener.onAudioSend(outPath, duration);
        }
    }
}
