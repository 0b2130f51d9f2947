/*
 * Wraps one OSS client and bucket to run single asynchronous uploads and downloads, translating
 * SDK callbacks into the app's listeners. An upload puts a local file under a given object name,
 * reports progress as a percentage, then reports success with that same name or failure with the
 * exception message. A download reads the whole object into memory, creates the target directory
 * if needed and writes the bytes to path/filename. OSSHelper creates it in initOSS and calls it
 * from its upload loops and its download method.
 */
package com.alnoren.meta.util.oss;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class OssService {
    /**
     * OSS客户端
     */
    public OSS mOss;
    /**
     * 阿里云空间名
     */
    private String mBucket;

    public OssService(OSS oss, String bucket) {
        mOss = oss;
        mBucket = bucket;
    }

    /**
     * 开始上传到阿里云服务器
     *
     * @param filename 在阿里云存储中文件名
     * @param path     文件的本地路径
     */
    public void upLoadImg(final String filename, String path, final OssUpLoadListener listener) {
        // Without a client the call returns at once and the listener receives no callback.
        if (mOss == null) {
            return;
        }
        // Bucket, object key and local file path; the key is the name OSSHelper generated.
        PutObjectRequest put = new PutObjectRequest(mBucket, filename, path);
        // 异步上传时可以设置进度回调
        put.setProgressCallback((request, currentSize, totalSize) -> {
            Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            // Multiplying before dividing in long arithmetic keeps small fractions from truncating
            // to zero, e.g. 512 of 2048 bytes gives 51200 / 2048 = 25.
            int progress = (int) (100 * currentSize / totalSize);
            listener.onProgress(progress);
        });
        mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                // Returns the same object name that was requested, which OSSHelper appends to
                // IMG_URL.
                listener.onSuccess(filename);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常。
                if (clientException != null) {
                    // 本地异常如网络异常等。
                    clientException.printStackTrace();
                    listener.onFal(clientException.getMessage());
                }
                if (serviceException != null) {
                    // 服务异常。
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    // Service errors log code, request id and host id, then forward the
                    // exception's message.
                    listener.onFal(serviceException.getMessage());
                }
            }
        });
    }

    /**
     * 开始从阿里云服务器下载文件
     *
     * @param filename 在阿里云存储中文件名
     * @param path     本地保存目录
     */
    public void downLoad(final String path, final String filename, OSSHelper.DownloadFileListener listener) {
        // Requests the whole object by name from the bucket; progress is only logged and never
        // reaches the listener.
        GetObjectRequest get = new GetObjectRequest(mBucket, filename);
        get.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
            @Override
            public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {
                OSSLog.logDebug("getobj_progress: " + currentSize + "  total_size: " + totalSize, false);
            }
        });
        mOss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {

                // The buffer is sized from the response's content length cast to int, so the
                // entire object is held in memory before writing.
                long length = result.getContentLength();
                byte[] buffer = new byte[(int) length];
                int readCount = 0;
                InputStream in = result.getObjectContent();
                try {
                    // read may return fewer bytes than asked, so the loop keeps reading at the
                    // current offset until the buffer is full; e.g. a 10-byte object read as 6
                    // then 4 bytes ends with readCount 10.
                    while (readCount < length) {
                        int n = in.read(buffer, readCount, (int) length - readCount);
                        // A stream that ends before the declared length raises EOFException, which
                        // is reported as an error, and nothing is written.
                        if (n == -1) throw new EOFException();
                        readCount += n;
                    }
                } catch (Exception e) {
                    OSSLog.logInfo(e.toString());
                    listener.onError(e.toString());
                    return;
                } finally {
                    // The stream is closed on success and on error, and a failure while closing is
                    // ignored.
                    try {
                        in.close();
                    } catch (Exception ignored) {
                    }
                }
                try {
                    File file = new File(path);
                    // Creates the target directory and any missing parents before writing.
                    if (!file.exists()) file.mkdirs();
                    // The file is written to path + "/" + filename, replacing any existing file of
                    // that name.
                    FileOutputStream fout = new FileOutputStream(path + "/" + filename);
                    fout.write(buffer);
                    fout.close();
                    listener.onSuccess();
                } catch (Exception e) {
                    OSSLog.logInfo(e.toString());
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                // Whether the failure is local or from the service, the listener gets an empty
                // message; the details only go to the log.
                listener.onError("");
            }
        });
    }
}
