/*
 * Uploads local files to an OSS bucket one after another and downloads single objects, building
 * the OSS client lazily from temporary STS credentials fetched through the app API. Each public
 * entry point checks the cached ossService; when it is null it requests a token, stores the
 * returned file path prefix in the shared static MyCdConfig.IMG_URL, builds the client via initOSS
 * and then continues. Both upload loops walk the list strictly in order: one file's success
 * callback starts the next, the first failure ends the run, and the current position lives in the
 * single upLoadListIndex field. Results go back through the three listener interfaces declared
 * here.
 */
package com.alnoren.meta.util.oss;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.lw.baselibrary.appmanager.MyCdConfig;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.BitmapUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.AliTokenBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

/**
 * 上传或者下载阿里云文件工具类
 * <p>
 * 首次使用时调取接口获取key并创建oss实例，之后复用该实例
 */
public class OSSHelper {

    /**
     * 图片类型标识
     */
    public static String IMAGE = "0";
    /**
     * 音频类型标识
     */
    public static String AUDIO = "1";

    /**
     * Video type marker; upLoadSingleByLoop has no branch for it, so video files fall into the
     * default naming that keeps the local extension.
     */
    public static String VIDEO = "2";
    /**
     * 循环上传文件时记录当前下标的字段
     */
    private int upLoadListIndex;
    /**
     * oss实例
     */
    private OssService ossService;
    /**
     * Passed to each token request callback and to the OSSClient constructor in initOSS.
     */
    private Context mContext;
    /**
     * Collects the Rx subscription created for each file in both upload loops, one added per file.
     */
    private CompositeDisposable mSubscription;
    /**
     * 上传文件名前缀
     */
    private final String ANDROID = "ANDROID";

    /**
     * No OSS client is created here; the first upload or download call fetches credentials and
     * builds it.
     */
    public OSSHelper(Context context) {
        this.mContext = context;
        mSubscription = new CompositeDisposable();
    }

    /**
     * Convenience overload that passes IMAGE as the file type.
     */
    public void upLoadListPic(List<String> dataList, upLoadListImageListener listListener) {
        upLoadListPic(dataList, IMAGE, listListener);
    }

    /**
     * 循环上传本地的文件
     *
     * @param dataList     本地文件路径
     * @param listListener {@link upLoadListImageListener}
     */
    public void upLoadListPic(List<String> dataList, String fileType, upLoadListImageListener listListener) {
        // Unlike upLoad, an empty list counts as an error here rather than as success; the
        // listener gets an empty message.
        if (dataList == null || dataList.isEmpty()) {
            listListener.onError("");
            return;
        }
        // The client is built once per helper; later calls reuse it and skip the token request, so
        // IMG_URL is also refreshed only on that first call.
        if (ossService == null) {
            RetrofitUtils.createApi(AppApiServer.class).getAliToken(StringUtils.getJsonToString(new HashMap<>())).enqueue(new BaseResponseModelCallBack<AliTokenBean>(mContext) {
                @Override
                protected void onSuccess(AliTokenBean data, String SuccessMsg) {
                    if (null == data) {
                        listListener.onError("");
                        return;
                    }
                    // IMG_URL is static and shared app-wide; each reported URL is this prefix plus
                    // the object name, so a prefix p becomes p + "/" and joining with
                    // "android_123.jpg" needs no extra slash.
                    MyCdConfig.IMG_URL = data.getFilePath() + "/";
                    // Caching the client in the field makes later calls take the else branch.
                    ossService = initOSS(data.getAccessKeyId(), data.getAccessKeySecret(), data.getSecurityToken(), data.getEndpoint(), data.getBucket());
                    // Starts the chain at index 0; the chain then advances itself from each
                    // upload's success callback.
                    unloadListSingle(ossService, 0, dataList, listListener);
                }

                @Override
                protected void onReqFailure(String errorCode, String errorMsg) {
                    super.onReqFailure(errorCode, errorMsg);
                    // A failed token request ends the run before any file is sent, passing the
                    // server's message on.
                    listListener.onError(errorMsg);
                }

                @Override
                protected void onFinish() {
                }
            });
        } else {
            unloadListSingle(ossService, 0, dataList, listListener);
        }
    }

    /**
     * 循环上传本地的文件
     *
     * @param ossService   oss实例
     * @param index        上传文件在list中的下标
     * @param dataList     整个list集合数据
     * @param listListener 上传监听器
     */
    private void unloadListSingle(OssService ossService, int index, List<String> dataList, upLoadListImageListener listListener) {
        // Records the position so the success callback can report it and decide whether to
        // continue.
        upLoadListIndex = index;
        // Wrapping one path in Observable.just with main-thread scheduling posts the upload start
        // to the main looper, so accept runs on the main thread, and any exception thrown inside
        // accept goes to the error consumer below.
        mSubscription.add(Observable.just(dataList.get(index))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        //上传阿里云之后的命名规则，这里选择了当前时间戳
                        String[] temp = path.split("\\.");
                        // The object name is the lowercase literal "android" (not the ANDROID
                        // field), an underscore, the current milliseconds, a dot and the text
                        // after the last dot of the path; e.g. "/sdcard/pic.v2.png" splits into
                        // "/sdcard/pic", "v2", "png" and yields "android_<millis>.png".
                        ossService.upLoadImg("android" + timestamp() + "." + temp[temp.length - 1], dataList.get(index), new OssUpLoadListener() {
                            @Override
                            public void onSuccess(String fileName) {
                                //上传阿里云成功，更新上传列表信息
                                listListener.onChange(upLoadListIndex, MyCdConfig.IMG_URL + fileName);
                                // Continue while the index is below the last position: with three
                                // paths, uploads at 0 and 1 recurse, and the upload at 2 resets
                                // the index and reports overall success.
                                if (upLoadListIndex < dataList.size() - 1) {
                                    upLoadListIndex++;
                                    unloadListSingle(ossService, upLoadListIndex, dataList, listListener);
                                } else {
                                    // Reset so the shared field starts from zero for the next run.
                                    upLoadListIndex = 0;
                                    //全部上传成功回调
                                    listListener.onSuccess();
                                }
                            }

                            @Override
                            public void onFal(String error) {
                                Log.e("onFal", error);
                                // A failed file stops the chain; later files are not attempted and
                                // no further onChange calls follow.
                                listListener.onError(error);
                            }

                            @Override
                            public void onProgress(int progress) {
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors thrown while starting an upload, for example from the path split
                        // or the OSS call, are reported with a fixed generic message instead of
                        // the exception text.
                        listListener.onError("上传失败");
                    }
                }));
    }

    /**
     * 循环上传某些类型的文件
     *
     * @param dataList     本地文件列表集合 {@link OSSFileBean}
     * @param listListener 结果监听器 {@link UpLoadFileListener}
     */
    public void upLoad(List<OSSFileBean> dataList, UpLoadFileListener listListener) {
        // A null list is an error, while an empty one is reported as success because there is
        // nothing to upload.
        if (dataList == null) {
            listListener.onError("");
            return;
        }
        if (dataList.isEmpty()) {
            //List集合本身就没有文件
            listListener.onSuccess();
            return;
        }
        // Same lazy credential fetch as upLoadListPic, then the loop over OSSFileBean items.
        if (ossService == null) {
            RetrofitUtils.createApi(AppApiServer.class).getAliToken(StringUtils.getJsonToString(new HashMap<>())).enqueue(new BaseResponseModelCallBack<AliTokenBean>(mContext) {
                @Override
                protected void onSuccess(AliTokenBean data, String SuccessMsg) {
                    if (null == data) {
                        listListener.onError("");
                        return;
                    }
                    MyCdConfig.IMG_URL = data.getFilePath() + "/";
                    ossService = initOSS(data.getAccessKeyId(), data.getAccessKeySecret(), data.getSecurityToken(), data.getEndpoint(), data.getBucket());
                    upLoadSingleByLoop(ossService, 0, dataList, listListener);
                }

                @Override
                protected void onReqFailure(String errorCode, String errorMsg) {
                    super.onReqFailure(errorCode, errorMsg);
                    listListener.onError(errorMsg);
                }

                @Override
                protected void onFinish() {
                }
            });
        } else {
            upLoadSingleByLoop(ossService, 0, dataList, listListener);
        }
    }

    /**
     * 循环上传的核心代码
     *
     * @param ossService   oss实例
     * @param index        开始上传时文件在集合中的下标
     * @param dataList     上传文件全部集合数据
     * @param listListener 上传监听器
     * @document {@link #upLoad(List, UpLoadFileListener)}
     */
    private void upLoadSingleByLoop(OssService ossService, int index, List<OSSFileBean> dataList, UpLoadFileListener listListener) {
        // Same sequential scheme as unloadListSingle, but each item carries its own type and its
        // own callback key.
        this.upLoadListIndex = index;
        mSubscription.add(Observable.just(dataList.get(index))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OSSFileBean>() {
                    @Override
                    public void accept(OSSFileBean fileBean) {
                        String fileName;
                        String[] temp = fileBean.getLocalPath().split("\\.");
                        //上传阿里云之后的命名规则，这里选择了当前时间戳
                        if (IMAGE.equals(fileBean.getFileType())) {
                            String imageWH = BitmapUtils.getImageWidthHeight(fileBean.getLocalPath());
                            fileName = ANDROID + timestamp() + imageWH + "." + temp[temp.length - 1];
                        } else if (AUDIO.equals(fileBean.getFileType())) {
                            // Audio always gets a ".mp3" suffix whatever the local file's
                            // extension is.
                            fileName = ANDROID + timestamp() + ".mp3";
                        } else {
                            // Any other type, including VIDEO, keeps the local extension.
                            fileName = ANDROID + timestamp() + "." + temp[temp.length - 1];
                        }
                        ossService.upLoadImg(fileName, fileBean.getLocalPath(), new OssUpLoadListener() {
                            @Override
                            public void onSuccess(String fileName) {
                                //上传阿里云成功，更新上传列表信息
                                listListener.onChange(upLoadListIndex, MyCdConfig.IMG_URL + fileName, fileBean.getUpLoadKey());
                                if (upLoadListIndex < dataList.size() - 1) {
                                    upLoadListIndex++;
                                    // Recurses with the next bean; with a single-item list this
                                    // branch is never taken and success is reported at once.
                                    upLoadSingleByLoop(ossService, upLoadListIndex, dataList, listListener);
                                } else {
                                    upLoadListIndex = 0;
                                    //全部上传成功回调
                                    listListener.onSuccess();
                                }
                            }

                            @Override
                            public void onFal(String error) {
                                Log.e("onFal", error);
                                // As in the image loop, the first failure ends the run.
                                listListener.onError(error);
                            }

                            @Override
                            public void onProgress(int progress) {
                            }
                        });
                    }
                }, throwable -> listListener.onError("上传失败")));
    }

    /**
     * Downloads the object named fileName into directory path, fetching credentials first when no
     * client exists yet.
     */
    public void download(String path, String fileName, DownloadFileListener listener) {
        if (ossService == null) {
            RetrofitUtils.createApi(AppApiServer.class).getAliToken(StringUtils.getJsonToString(new HashMap<>())).enqueue(new BaseResponseModelCallBack<AliTokenBean>(mContext) {
                @Override
                protected void onSuccess(AliTokenBean data, String SuccessMsg) {
                    if (null == data) {
                        listener.onError("");
                        return;
                    }
                    MyCdConfig.IMG_URL = data.getFilePath() + "/";
                    ossService = initOSS(data.getAccessKeyId(), data.getAccessKeySecret(), data.getSecurityToken(), data.getEndpoint(), data.getBucket());
                    // The download starts only after the client is built inside this callback.
                    ossService.downLoad(path, fileName, listener);
                }

                @Override
                protected void onReqFailure(String errorCode, String errorMsg) {
                    super.onReqFailure(errorCode, errorMsg);
                    listener.onError(errorMsg);
                }

                @Override
                protected void onFinish() {
                }
            });
        } else {
            ossService.downLoad(path, fileName, listener);
        }
    }

    /**
     * 初始化oss实例
     */
    private OssService initOSS(String AccessKeyId, String AccessKeySecret, String securityToken, String endpoint, String bucket) {
        //初始化阿里云的OSS临时密钥
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(AccessKeyId, AccessKeySecret, securityToken);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        // The client authenticates with the temporary STS key, secret and token taken from the
        // token response.
        OSSClient oss = new OSSClient(mContext, endpoint, credentialProvider, conf);
        // Turns on the SDK's global logging each time a client is built.
        OSSLog.enableLog();
        // Binds the client to the bucket named in the token response; all later uploads and
        // downloads from this helper use that bucket.
        return new OssService(oss, bucket);
    }

    /**
     * 上传结果监听器
     */
    public interface UpLoadFileListener {
        /**
         * 全部成功
         */
        void onSuccess();

        /**
         * 单个文件上传成功
         */
        void onChange(int index, String path, String key);

        /**
         * 失败
         */
        void onError(String msg);
    }

    /**
     * 下载结果监听器
     */
    public interface DownloadFileListener {
        /**
         * 成功
         */
        void onSuccess();

        /**
         * 失败
         */
        void onError(String msg);
    }

    /**
     * 循环上传图片到阿里云的监听
     */
    public interface upLoadListImageListener {
        /**
         * 全部成功
         */
        void onSuccess();

        /**
         * 单个文件上传成功
         */
        void onChange(int index, String path);

        /**
         * 失败
         */
        void onError(String msg);
    }

    /**
     * 当前时间戳
     */
    private String timestamp() {
        // Builds "_" followed by epoch milliseconds, e.g. 1234 gives "_1234".
        String timestamp = "" + System.currentTimeMillis();
        return "_" + timestamp;
    }

}
