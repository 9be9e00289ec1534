/*
 * Splash screen that copies a bundled word database into app-private storage and then, if the
 * network is up, asks a server on a background thread for the current word-pack version. The
 * worker posts its outcome to the main-thread handler, which either downloads the new pack to
 * external storage or goes straight on. Each outcome the handler receives leads to enterHome,
 * either directly or once the download succeeds or fails. The field result carries the server's
 * version string from the worker thread to downLoadWordFile, and the "config" preferences key
 * word_version records the last version saved.
 */
package com.rd.matchworld.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.rd.matchworld.R;
import com.rd.matchworld.sharepreferences.UserSPF;
import com.rd.matchworld.utils.AnimationUtil;
import com.rd.matchworld.utils.NetUtil;
import com.rd.matchworld.utils.StreamTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

//闪屏界面
public class SplashAtivity extends Activity {
    private static final String TAG = "SplashAtivity";
    /**
     * Message codes sent from checkVersion's worker to the handler. URL_ERROR is 0, which is also
     * the default what of an obtained Message.
     */
    protected static final int URL_ERROR = 0;
    protected static final int NETWORK_ERROR = 1;
    protected static final int NEW_VERSION = 2;
    protected static final int NO_NEW_VERSION = 3;
    private TextView tv_splash_updateinfo;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String word_version;
    /**
     * Server's version string. It is set on the worker thread in checkVersion and read later in
     * downLoadWordFile to name the downloaded file.
     */
    private String result;

    // 初始化，第一个执行的方法
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash);
        //定义sp
        sp = getSharedPreferences("config", MODE_PRIVATE); // xml文件的名称，那么configxml的存储
        editor = sp.edit();
        tv_splash_updateinfo = (TextView) findViewById(R.id.tv_splash_updateinfo);

        // 初始化word.db
        copyDB("word.db");

        //检查版本
        if (NetUtil.checkNet(this)) {
            // checkVersion returns at once, so onCreate finishes and the splash only moves on when
            // the handler gets the worker's message.
            checkVersion(); // 检查版本 有网络
        } else {
            // 进入主界面 没有网络
            enterHome();
        }
        super.onCreate(savedInstanceState);
    }
    // 下载离线词库文件
    protected void downLoadWordFile() {
        // Runs only when external storage is mounted; otherwise it shows a toast and goes home.
        // The pack is written as result + ".db" in the storage root.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            Environment.getExternalStorageDirectory().getAbsolutePath();
            File storageDir = Environment.getExternalStorageDirectory();
            final File target = new File(storageDir, result + ".db");
            // Rejects a server-supplied name that resolves outside the storage root. For example,
            // a result of "../x" gives a target one level above storage, so the update is
            // abandoned.
            if (!isInsideDir(storageDir, target)) {
                Toast.makeText(getApplicationContext(), "更新失败", Toast.LENGTH_SHORT).show();
                enterHome();
                return;
            }
            FinalHttp fh = new FinalHttp();
            String url = "http://api.wordgame.example/index.php/Admin/word/downsqlite";
            fh.download(url, target.getAbsolutePath(), new AjaxCallBack<File>() {
                // 下载失败
                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    Toast.makeText(getApplicationContext(), "更新失败", Toast.LENGTH_SHORT).show();
                    // Deletes the partial file so that a later checkVersion does not find a
                    // non-empty file under this version and skip the download.
                    File file = target;
                    if(file.exists()){
                        file.delete();
                    }
                    //进入主界面
                    enterHome();
                    t.printStackTrace();
                    super.onFailure(t, errorNo, strMsg);
                }
                // 下载中刷新 实时下载刷新下载进度
                @Override
                public void onLoading(long count, long current) {
                    super.onLoading(count, current);
                    // Computed in long before the cast, so large sizes don't overflow. For
                    // example, current 512000 of count 2048000 gives 100*512000/2048000 = 25%.
                    int byte2anykb = (int)(100 * current / count);
                    tv_splash_updateinfo.setText("正在更新离线包："+byte2anykb+"%");
                }
                // 下载成功 更新编辑器中的word_version
                @Override
                public void onSuccess(File t) {
                    super.onSuccess(t);
                    String file_name = t.getName();
                    System.out.println("下载成功"+file_name);
                    // 存入sp
                    editor.putString("word_version",  file_name.substring(0, file_name.indexOf("."))).commit();
                    enterHome(); // 跳转
                }
                //安装
                private void installApk(File t){
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setDataAndType(Uri.fromFile(t), "application/vnd.android.package-archive");
                    startActivity(intent);
                }
            });
        }else{
            // 提示用户 sd卡不可用 数据下载失败 进入主界面
            Toast.makeText(getApplicationContext(), "sd卡不可用，更新失败", Toast.LENGTH_SHORT).show();
            enterHome();
        }
    }

    /**
     * Compares canonical paths, so ".." and links are resolved before the check. The trailing
     * separator stops a sibling such as /a/bc from matching the directory /a/b. Any IOException
     * counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
            return filePath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    // 检查版本  进一步加载的核心
    private void checkVersion() {
        // 从SharedPreferences中读取版本号
        word_version = sp.getString("word_version", "0");
        System.out.println("上一次版本号："+word_version);
        // 此处是执行网络操作，所以要开启一个子线程
        new Thread() {
            @Override
            public void run() {
                // what starts at 0, so a response other than 200, which sets nothing, reaches the
                // handler as URL_ERROR and simply leads home.
                Message msg = Message.obtain(); // 获取已经存在的消息 从消息池中
                HttpClient httpClient = new DefaultHttpClient();
                try {
                    // 1:指定联网地址
                    String path = "http://api.wordgame.example/index.php/Admin/word/checksqlite";
                    // 2:请求方式
                    HttpGet httpGet = new HttpGet(path);
                    // 3:执行httpclient
                    HttpResponse httpResponse = httpClient.execute(httpGet);
                    // 4:获取服务返回来的响应码
                    int code = httpResponse.getStatusLine().getStatusCode();
                    System.out.println("httpClient请求回来的状态码："+code);
                    if(code == 200){
                        InputStream inputStream = httpResponse.getEntity().getContent();
                        result = StreamTools.readFromStream(inputStream);
                        System.out.println("httpClient请求回来的数据："+result);
                        // 比较版本号
                        if (word_version.equalsIgnoreCase(result)) {
                            // 版本号相同时，判断sd卡中有没有离线包
                            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), word_version+".db");
                            // Even when the version matches, a missing or empty pack file in the
                            // storage root forces a new download.
                            if(file.exists()&&file.length()>0){
                                System.out.println("版本未变化且sd卡有离线数据包");
                                msg.what = NO_NEW_VERSION;
                            }else{
                                System.out.println("版本有变化，下载新版本");
                                msg.what = NEW_VERSION;
                            }
                        }else{
                            System.out.println("版本有变化，下载新版本");
                            msg.what = NEW_VERSION;
                        }
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    msg.what = URL_ERROR;
                } catch (IOException e) {
                    e.printStackTrace();
                    msg.what = NETWORK_ERROR;
                }finally{
                    // Runs whatever the outcome of the request, so the splash always gets a
                    // message. The connection manager is shut down afterwards, whether or not the
                    // request succeeded.
                    handler.sendMessage(msg);
                    httpClient.getConnectionManager().shutdown();
                }
            }
        }.start();
    }

    // 编写Handler,处理子线程发来的消息
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // The three no-download cases share one enterHome call and then fall into default,
            // which only breaks.
            switch (msg.what) {
                case NEW_VERSION: // 新版本 下载离线包
                    downLoadWordFile();
                    break;
                case NO_NEW_VERSION: // 从sd卡直接进入
                case NETWORK_ERROR: // 网络异常
                case URL_ERROR: // url错误
                    enterHome();
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    // 进入主界面
    private void enterHome() {
        // Waits 1500 ms before leaving so the splash stays visible. It picks the guide screen
        // until UserSPF reports the guide has been seen, and finish drops the splash from the back
        // stack.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // 首先要判定是否第一次进入 去HomeActivity  要不去引导界面
                if (UserSPF.getInstance().isGuided()) {
                    AnimationUtil.showNext(SplashAtivity.this, HomeActivity.class);
                    finish();
                } else {
                    AnimationUtil.showNext(SplashAtivity.this, GuideActivity.class);
                    finish();
                }
            };
        }, 1500);
    }

    // 从assets拷贝数据库文件
    private void copyDB(String dbfilename) {
        //要拷贝的文件目录
        File file = new File(getFilesDir(),dbfilename);
        // A non-empty copy already in getFilesDir() is kept, so the asset is copied only once per
        // install unless the copy failed.
        if(file.exists()&&file.length()>0){
            Log.i(TAG, "数据库文件已经拷贝过了，无需重复拷贝");
        }else{
            InputStream inputStream = null;
            FileOutputStream fos = null;
            try {
                AssetManager am = getAssets();
                inputStream = am.open(dbfilename);
                fos = new FileOutputStream(file);
                // Copies in 1 KB chunks until read returns -1.
                byte[] buffer = new byte[1024];
                int length = -1;
                while((length = inputStream.read(buffer))!=-1){
                    fos.write(buffer, 0, length);
                }
                inputStream.close();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    if (inputStream != null) inputStream.close();
                } catch (IOException ignored) {
                }
                try {
                    if (fos != null) fos.close();
                } catch (IOException ignored) {
                }
                // Removes the partial copy so the size check above doesn't treat it as done and
                // the next launch retries.
                file.delete();
            }

        }
    }
}
