/*
 * Records raw PCM audio frames into a temporary file, wraps the finished recording in a 44-byte
 * WAV header, and uploads the resulting WAV file over multipart HTTP. isRocordAudio is called once
 * per frame: while sharing is on, it appends each frame's bytes to the PCM file, and when sharing
 * turns off it closes the stream and calls convertWaveFile. convertWaveFile writes the header and
 * copies the PCM bytes, then reportConversion runs on the main thread and either starts the upload
 * or reports an error. The single instance keeps the PCM file, its output stream, the buffer size
 * and the sample rate between frames. setContext must be called before the first frame, because
 * file paths are resolved through the stored activity.
 */
package com.zalnotra.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.talmeno.Config;
import com.talmeno.manage.WBSession;
import com.talmeno.manage.WhiteBoradConfig;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.tools.FileUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.talkcloud.media.entity.TKAudioFrame;
import com.talkcloud.room.TKRoomManager;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public class RecordAudioUtil {

    /**
     * Temporary PCM file for the current recording. It is created on the first shared frame, then
     * deleted and nulled after conversion, so the next recording gets a new dated name.
     */
    private File fileaudio;
    /**
     * Length of the most recent frame's buffer. convertWaveFile reuses it as the chunk size when
     * it copies the PCM file.
     */
    private int bufferSize;
    /**
     * Target WAV file. It is created on the first conversion and reused afterwards, so later
     * conversions write to the same path.
     */
    private File outFileName;
    private Activity activity;
    /**
     * Open only while a recording is in progress. Together with fileaudio being non-null, it marks
     * an active recording for the stop branch.
     */
    private FileOutputStream fos;
    /**
     * Sample rate of the most recent frame. It is written into the WAV header as both the sample
     * rate and part of the byte rate.
     */
    private int audioRate;
    private static volatile RecordAudioUtil mInstance;
    public onWavFileupdateLisitener onWavFileupdateLisitener;
    private String updatefileUrl;
    /**
     * Throws if an instance already exists, so getInstance is the only way to obtain one.
     */
    private RecordAudioUtil() {
        if (null != mInstance) {
            throw new RuntimeException("instance is exist!");
        }
    }

    /**
     * Double-checked locking on the volatile field creates exactly one instance, even when several
     * threads make the first call at once.
     */
    public static RecordAudioUtil getInstance() {
        if (null == mInstance) {
            synchronized (RecordAudioUtil.class) {
                if (null == mInstance) {
                    mInstance = new RecordAudioUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * @param isShare:是否需要开启录音
     */
    public void isRocordAudio(boolean isShare, TKAudioFrame tkAudioFrame, int type) {
        // Only frames of type 11 are handled. Any other type returns immediately, and that
        // includes a stop request (isShare false).
        if (type != 11){
        	return;
        }
        if (!isShare) {
            // A stop with no active recording does nothing. Otherwise the stream is closed before
            // conversion reads the file, and the PCM file is deleted only after the WAV copy is
            // made.
            if (null != fileaudio && null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    fos = null;
                }
                convertWaveFile();
                fileaudio.delete();
                fileaudio = null;
            }
        } else {
            if (null == fileaudio) {
                // The path is resolved through activity, so setContext must already have been
                // called.
                String path = FileUtils.getFilePath(activity,"Trophyvoice/recordAudio" + DataUtil.getSimpleDate() +".pcm");
                fileaudio = new File(path);
            }
            // Every frame overwrites these two fields, so the header uses the rate of the last
            // frame received.
            bufferSize = tkAudioFrame.buffer.length;
            audioRate = tkAudioFrame.samplesPerSec;
            // 如果父路径不存在
            if (!fileaudio.getParentFile().exists()) {
                fileaudio.getParentFile().mkdirs(); // 创建文件夹
            }
            try {
                // The stream is opened once per recording, and every later frame is appended to it
                // until the stop branch closes it.
                if (null == fos) fos = new FileOutputStream(fileaudio);
                fos.write(tkAudioFrame.buffer);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 这里得到可播放的音频文件
     */
    public void convertWaveFile() {
        if (null == outFileName) {
            String path = FileUtils.getFilePath(activity,"Trophyvoice//recordAudio" + DataUtil.getSimpleDate() +".wav");
            outFileName = new File(path);
        }
        FileInputStream in = null;
        FileOutputStream out = null;
        long totalAudioLen = 0;
        boolean converted = false;
        // The header is built for mono 16-bit samples. For example, a 16000 Hz rate gives byteRate
        // = 16 * 16000 * 1 / 8 = 32000 bytes per second.
        long longSampleRate = audioRate;
        int channels = 1;
        long byteRate = 16 * audioRate * channels / 8;
        byte[] data = new byte[bufferSize];
        try {
            in = new FileInputStream(fileaudio);
            out = new FileOutputStream(outFileName);
            totalAudioLen = in.getChannel().size();
            // The RIFF size counts everything after its own 8 bytes. That is the PCM length plus
            // the remaining 36 header bytes, so 32000 bytes of audio gives 32036.
            long totalDataLen = totalAudioLen + 36;
            WriteWaveFileHeader(out, totalAudioLen, totalDataLen,
                    longSampleRate, channels, byteRate);
            int len;
            while ((len = in.read(data)) != -1) {
                out.write(data, 0, len);
            }
            in.close();
            out.close();
            // converted becomes true only after the header and every chunk have been written and
            // both streams closed. Any IOException leaves it false.
            converted = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        final boolean success = converted;
        // The result is always delivered on the main thread: it is posted there when conversion
        // runs on another thread, and run directly otherwise.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    reportConversion(success);
                }
            });
        }else{
            reportConversion(success);
        }

    }

    /**
     * A successful conversion starts the upload. A failed one goes straight to onUpdateError, so
     * the listener hears of either outcome once.
     */
    private void reportConversion(boolean success) {
        if (success) {
            onUpdateWav(outFileName);
        } else if (onWavFileupdateLisitener != null) {
            onWavFileupdateLisitener.onUpdateError();
        }
    }

    /**
     * Multi-byte fields are written little-endian. For example, totalDataLen 32036 (0x7D24)
     * becomes bytes 0x24, 0x7D, 0, 0 at offsets 4 to 7.
     */
    private void WriteWaveFileHeader(FileOutputStream out, long totalAudioLen,
                                     long totalDataLen, long longSampleRate, int channels, long byteRate) throws IOException {
        byte[] header = new byte[44];
        header[0] = 'R'; // RIFF
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';
        header[4] = (byte) (totalDataLen & 0xff);// 数据大小
        header[5] = (byte) ((totalDataLen >> 8) & 0xff);
        header[6] = (byte) ((totalDataLen >> 16) & 0xff);
        header[7] = (byte) ((totalDataLen >> 24) & 0xff);
        header[8] = 'W';// WAVE
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';
        // 'fmt '
        header[12] = 'f'; // 'fmt ' 标记
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';
        header[16] = 16; // 4 bytes: 格式块长度
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;
        // 编码方式 1为PCM编码格式
        header[20] = 1; // 格式类别
        header[21] = 0;
        header[22] = (byte) channels;// 通道数
        header[23] = 0;
        // 采样率
        header[24] = (byte) (longSampleRate & 0xff);
        header[25] = (byte) ((longSampleRate >> 8) & 0xff);
        header[26] = (byte) ((longSampleRate >> 16) & 0xff);
        header[27] = (byte) ((longSampleRate >> 24) & 0xff);
        // 音频数据传送速率
        header[28] = (byte) (byteRate & 0xff);
        header[29] = (byte) ((byteRate >> 8) & 0xff);
        header[30] = (byte) ((byteRate >> 16) & 0xff);
        header[31] = (byte) ((byteRate >> 24) & 0xff);
        // 确定系统一次要处理多少个这样字节的数据，确定缓冲区
        header[32] = (byte) (16 / 8);//=2;

        header[33] = 0;

        // 每个样本的数据位数
        header[34] = 16;
        header[35] = 0;
        // Data chunk
        header[36] = 'd'; // data
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';
        //数据大小
        header[40] = (byte) (totalAudioLen & 0xff);
        header[41] = (byte) ((totalAudioLen >> 8) & 0xff);
        header[42] = (byte) ((totalAudioLen >> 16) & 0xff);
        header[43] = (byte) ((totalAudioLen >> 24) & 0xff);
        out.write(header, 0, 44);
    }

    private void onUpdateWav(File outFileName) {
        AsyncHttpClient client = new AsyncHttpClient();
        // The upload URL is rebuilt on every call from the request scheme prefix, the current
        // session host and the file server port.
        updatefileUrl = Config.REQUEST_HEADERS+ WBSession.host+":"+ WhiteBoradConfig.getsInstance().getFileServierPort()+"/ClientAPI/uploaddocument";
        RequestParams requestParams = new RequestParams();
        try {
            requestParams.put("file", outFileName, "multipart/form-data");
            requestParams.put("serial",  RoomInfo.getInstance().getSerial());
            requestParams.put("userid", TKRoomManager.getInstance().getMySelf().peerId);
            // These fixed form fields are sent with every upload, next to the room serial and the
            // local peer id.
            requestParams.put("isconversiondone", "0");
            requestParams.put("filename", outFileName.getName());
            requestParams.put("filetype", "wav");
            requestParams.put("conversion", "5");
            requestParams.put("writedb", 0);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // A JSON success passes the server response to the listener. Both failure overloads (JSON
        // error body or plain string body) report onUpdateError.
        client.post(updatefileUrl, requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (onWavFileupdateLisitener!=null){
                    onWavFileupdateLisitener.onUpdateSuccess(response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (onWavFileupdateLisitener!=null){
                    onWavFileupdateLisitener.onUpdateError();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (onWavFileupdateLisitener!=null){
                    onWavFileupdateLisitener.onUpdateError();
                }
            }
        });
    }


    /**
     * Must be set before recording starts, because both file paths are built from this activity.
     */
    public void setContext(Activity activity) {
        this.activity = activity;
    }

    /**
     * There is only one listener slot; each call replaces the previous listener.
     */
    public void setOnWavFileupdateLisitener(onWavFileupdateLisitener onWavFileupdateLisitener) {
        this.onWavFileupdateLisitener = onWavFileupdateLisitener;
    }

    public interface onWavFileupdateLisitener {
        void onUpdateSuccess(JSONObject json);
        void onUpdateError();
    }
}
