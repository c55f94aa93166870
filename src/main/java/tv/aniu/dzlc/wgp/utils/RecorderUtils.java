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
        byte[] intToByteArray = new byte[44];
        long totalDataLen = totalAudioLen + 36;
        int channels = 1;
        long byteRate = 16 * sampleRate * channels / 8;
        intToByteArray[0] = 'R';  // RIFF/WAVE header
        intToByteArray[1] = 'I';
        intToByteArray[2] = 'F';
        intToByteArray[3] = 'F';
        intToByteArray[4] = (byte) (totalDataLen & 0xff);
        intToByteArray[5] = (byte) ((totalDataLen >> 8) & 0xff);
        intToByteArray[6] = (byte) ((totalDataLen >> 16) & 0xff);
        intToByteArray[7] = (byte) ((totalDataLen >> 24) & 0xff);
        intToByteArray[8] = 'W';
        intToByteArray[9] = 'A';
        intToByteArray[10] = 'V';
        intToByteArray[11] = 'E';
        intToByteArray[12] = 'f'; // 'fmt ' chunk
        intToByteArray[13] = 'm';
        intToByteArray[14] = 't';
        intToByteArray[15] = ' ';
        intToByteArray[16] = 16; // 4 bytes: size of 'fmt ' chunk
        intToByteArray[17] = 0;
        intToByteArray[18] = 0;
        intToByteArray[19] = 0;
        intToByteArray[20] = 1; // format = 1
        intToByteArray[21] = 0;
        intToByteArray[22] = (byte) channels;
        intToByteArray[23] = 0;
        intToByteArray[24] = (byte) (sampleRate & 0xff);
        intToByteArray[25] = (byte) ((sampleRate >> 8) & 0xff);
        intToByteArray[26] = (byte) ((sampleRate >> 16) & 0xff);
        intToByteArray[27] = (byte) ((sampleRate >> 24) & 0xff);
        intToByteArray[28] = (byte) (byteRate & 0xff);
        intToByteArray[29] = (byte) ((byteRate >> 8) & 0xff);
        intToByteArray[30] = (byte) ((byteRate >> 16) & 0xff);
        intToByteArray[31] = (byte) ((byteRate >> 24) & 0xff);
        intToByteArray[32] = (byte) (channels * 16 / 8); // block align
        intToByteArray[33] = 0;
        intToByteArray[34] = 16; // bits per sample
        intToByteArray[35] = 0;
        intToByteArray[36] = 'd';
        intToByteArray[37] = 'a';
        intToByteArray[38] = 't';
        intToByteArray[39] = 'a';
        intToByteArray[40] = (byte) (totalAudioLen & 0xff);
        intToByteArray[41] = (byte) ((totalAudioLen >> 8) & 0xff);
        intToByteArray[42] = (byte) ((totalAudioLen >> 16) & 0xff);
        intToByteArray[43] = (byte) ((totalAudioLen >> 24) & 0xff);
        return intToByteArray;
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
                int read = audioRecord.read(buffer, 0, bufferSizeInBytes);
                if (read > 0) {
                    baos.write(buffer, 0, read);
                }
            }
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
            audioRecord.release();

        }
    }

    public void startRecording(String filePath) {
        this.outPath = filePath;
        start();
    }

    public void stopRecording() {
        try {
            isRecording = false;
            audioRecord.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
