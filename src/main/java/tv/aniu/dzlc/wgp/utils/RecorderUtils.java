/*
 * Records mono 16-bit PCM from the microphone at 8000 Hz on its own thread and saves it as a WAV
 * file. The constructor sizes the buffer and creates the AudioRecord. startRecording sets the path
 * and starts the thread, whose run loop collects every sample in memory until stopRecording clears
 * isRecording. It then writes a 44-byte header followed by the samples and releases the recorder.
 * A Thread can only be started once and the recorder is released at the end, so each instance
 * makes a single recording.
 */
package tv.aniu.dzlc.wgp.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.FileUtil;

public class RecorderUtils extends Thread {
    private static final String TAG = RecorderUtils.class.getName();
    private int channelConfiguration = AudioFormat.CHANNEL_IN_MONO;
    private int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
    private AudioRecord audioRecord;
    /**
     * This field is volatile so that the loop on the recording thread sees the change made when
     * stopRecording runs on another thread.
     */
    private volatile boolean isRecording = true;// 录音线程控制标记
    private int sampleRate = 8000;//录音的采样频率
    private int audioSource = MediaRecorder.AudioSource.MIC;//录音的声音来源
    private int bufferSizeInBytes = 0;//录音最小buffer大小
    private String outPath = "";

    public RecorderUtils() {
        bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRate, channelConfiguration, audioEncoding);
        audioRecord = new AudioRecord(audioSource, sampleRate, channelConfiguration, audioEncoding, bufferSizeInBytes);
    }

    public AudioRecord getAudioRecord() {
        return audioRecord;
    }

    // 生成WAV文件头：单声道，16位，PCM
    public byte[] getWavHeader(long totalAudioLen) {
        byte[] header = new byte[44];
        // The RIFF size counts everything after the first 8 bytes: 36 bytes of header plus the
        // data. For example, 16000 bytes of audio gives 16036.
        long totalDataLen = totalAudioLen + 36;
        int channels = 1;
        // At 8000 samples per second, mono and 2 bytes each, byteRate is 16000, so one second of
        // audio takes 16000 bytes.
        long byteRate = 16 * sampleRate * channels / 8;
        header[0] = 'R';  // RIFF/WAVE header
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';
        // Multi-byte fields are written little-endian, lowest byte first. For example, 16036 is
        // 0x3EA4, which is stored as A4 3E 00 00.
        header[4] = (byte) (totalDataLen & 0xff);
        header[5] = (byte) ((totalDataLen >> 8) & 0xff);
        header[6] = (byte) ((totalDataLen >> 16) & 0xff);
        header[7] = (byte) ((totalDataLen >> 24) & 0xff);
        header[8] = 'W';
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';
        header[12] = 'f'; // 'fmt ' chunk
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';
        header[16] = 16; // 4 bytes: size of 'fmt ' chunk
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;
        header[20] = 1; // format = 1
        header[21] = 0;
        header[22] = (byte) channels;
        header[23] = 0;
        // The sample rate 8000 (0x1F40) is stored as 40 1F 00 00.
        header[24] = (byte) (sampleRate & 0xff);
        header[25] = (byte) ((sampleRate >> 8) & 0xff);
        header[26] = (byte) ((sampleRate >> 16) & 0xff);
        header[27] = (byte) ((sampleRate >> 24) & 0xff);
        header[28] = (byte) (byteRate & 0xff);
        header[29] = (byte) ((byteRate >> 8) & 0xff);
        header[30] = (byte) ((byteRate >> 16) & 0xff);
        header[31] = (byte) ((byteRate >> 24) & 0xff);
        // Block align is the size of one frame: one channel times 2 bytes.
        header[32] = (byte) (channels * 16 / 8); // block align
        header[33] = 0;
        header[34] = 16; // bits per sample
        header[35] = 0;
        header[36] = 'd';
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';
        // The data chunk size is the raw PCM length passed in by run.
        header[40] = (byte) (totalAudioLen & 0xff);
        header[41] = (byte) ((totalAudioLen >> 8) & 0xff);
        header[42] = (byte) ((totalAudioLen >> 16) & 0xff);
        header[43] = (byte) ((totalAudioLen >> 24) & 0xff);
        return header;
    }

    @Override
    public void run() {
        super.run();
        // 未指定路径时按当前时间生成文件路径
        if (outPath.isEmpty()) {
            outPath = FileUtil.getWavFilePath(DateUtils.FORMAT_DATE_TIME.format(new Date()));
        }
        // 1.创建录入的流
        ByteArrayOutputStream baos = null;
        FileOutputStream fos = null;
        File file = new File(outPath);
        try {
            baos = new ByteArrayOutputStream();
            audioRecord.startRecording();
            byte[] buffer = new byte[bufferSizeInBytes];
            while (isRecording) {
                // Only positive counts are kept; a read returning 0 or an error code adds nothing,
                // and the loop tries again.
                int read = audioRecord.read(buffer, 0, bufferSizeInBytes);
                if (read > 0) {
                    baos.write(buffer, 0, read);
                }
            }
            // The whole recording stays in memory, and the file is written only after the loop
            // ends, so no file exists while recording is still going on.
            byte[] byteArray = baos.toByteArray();
            fos = new FileOutputStream(file);
            fos.write(getWavHeader(byteArray.length));
            fos.write(byteArray);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The recorder is released in the finally block even if writing fails, so this
            // instance cannot record again.
            audioRecord.release();

        }
    }

    public void startRecording(String filePath) {
        this.outPath = filePath;
        // The path must be set before start, because run reads outPath when the thread begins; an
        // empty path makes run build one from the current time.
        start();
    }

    public void stopRecording() {
        try {
            // Clearing the flag ends the loop after its current read. The thread then writes the
            // file, so the file is complete only once run returns.
            isRecording = false;
            audioRecord.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
