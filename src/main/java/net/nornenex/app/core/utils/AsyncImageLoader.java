/*
 * Loads a bitmap into an ImageView in the background, taking the URL from the view's tag.
 * doInBackground first asks the BitmapCache singleton, keyed by the file name
 * StringUtils.getFileName derives from the URL. On a miss, isLocalCacheExits reads the bytes from
 * the SD card or downloads them, and processDownloadBytes decodes them; the result is then stored
 * on the SD card and in memory. onPostExecute sets the bitmap on the view. Fields carry state
 * between steps: imageView from doInBackground to onPostExecute, fileList from isLocalCacheExits
 * back to doInBackground, and httpClient from downloadStream to the cleanup in isLocalCacheExits.
 */
package net.nornenex.app.core.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

/*
 * 异步加载图片任务
 */
public class AsyncImageLoader extends AsyncTask<Object, Void, Bitmap> {


    private HttpClient httpClient;
    private BitmapCache bitmapCache;
    // imageView
    private ImageView imageView;

    /**
     * Names of files already on the SD card; it is filled only by isLocalCacheExits, and only when
     * an SD card is present.
     */
    private HashMap<String, Boolean> fileList;
    // TAG
    private static final String logTag = AsyncImageLoader.class.getSimpleName();




    @Override
    protected Bitmap doInBackground(Object... objects) {

        Bitmap result = null;


        // The view passed as the first argument supplies both the cache position (its id) and the
        // URL (its tag).
        this.imageView = (ImageView)objects[0];
        int position = this.imageView.getId();
        Object urlObject = this.imageView.getTag();
        String url = urlObject.toString();

        // This URL ends the task before any lookup; the null result makes onPostExecute leave the
        // view unchanged.
        if(url.endsWith("/faces/none.gif"))
            return null;

        String fileName = StringUtils.getFileName(url);

        try {

            // A URL that does not contain "http" anywhere is not loaded.
            if (imageView == null || StringUtils.isEmpty(url) || url.indexOf("http") <= -1)
                return null;

            Log.i(logTag, "=============url=============: " + url);

            bitmapCache = BitmapCache.getInstance();
            // The memory cache is keyed by file name, so two URLs that give the same getFileName
            // result share one entry.
            result = bitmapCache.getBitmap(fileName);

            if (result == null) {
                // 从本地或网络获取并缓存
                byte[] data = isLocalCacheExits(url);
                if (data != null) {
                    result = processDownloadBytes(imageView, data);
                    if(result != null) {
                        // 检查sd卡
                        if(AndroidUtils.checkSDCard() && fileList != null && !fileList.containsKey(fileName))
                        {
                            FileUtil.writeLocalFile(data, fileName);
                        }
                        bitmapCache.addCacheBitmap(result, fileName);
                    }
                }
            } else {
                Log.i(logTag, "======\u4ece\u7f13\u5b58\u4e2d\u83b7\u53d6=========" + fileName + "   download.getPosition() : " + position);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return  result;
    }

    @Override
    protected void onPostExecute(Bitmap result) {

        if (result != null)
        {
            Log.i("img", result.getWidth() + "");
            Log.i("img",result.getHeight() + "");
            imageView.setImageBitmap(result);
        }
    }


    /**
     * 将下载的字节流解码为Bitmap。
     *
     * @param iv
     * @param redata:下载的字节流
     * @return 解码后的Bitmap
     */
    public Bitmap processDownloadBytes(View iv,
                                       byte[] redata) {

        // The view argument is not used; decoding goes through BitmapUtils with 100 and RGB_565,
        // which uses 2 bytes per pixel.
        return BitmapUtils.getCorrectBmp(redata, 100,
                Bitmap.Config.RGB_565);
    }


    /**
     * 判断本地是否有缓存,如果没有就从网络获取数据
     *
     * @param url
     * @return
     */
    public byte[] isLocalCacheExits(String url) {
        byte[] result = null;
        InputStream bitmapStream = null;
        String fileName = StringUtils.getFileName(url);
        try {
            if (AndroidUtils.checkSDCard()) {
                fileList = FileUtil.loadFileList();
                if (fileList != null &&
                        fileList.containsKey(fileName)) {
                    Log.e(logTag, "=========isLocalCacheExits() \u4eceSD\u5361\u4e2d\u8bfb\u53d6 fileName========" + fileName);
                    bitmapStream = FileUtil.readLocalFile(fileName);
                }
            }

            // The network is used when there is no SD card, the file is not listed, or
            // readLocalFile gives null.
            if (bitmapStream == null) {
                bitmapStream = downloadStream(url);
            }

            if (null != bitmapStream) {
                result = FileUtil.readStream(bitmapStream);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (bitmapStream != null) {
                try {
                    bitmapStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // httpClient is set only when downloadStream ran. It is shut down after readStream has
            // drained the response stream, because that stream reads through the client's
            // connection.
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
                httpClient = null;
            }
        }
        return result;
    }

    /**
     * 从网络下载数据
     *
     * @param url
     * @return
     */
    private InputStream downloadStream(String url) throws IOException {
        InputStream iStream = null;

        // 客户端配置
        BasicHttpParams httpParameters = new BasicHttpParams();

        // 设置连接超时1分钟和读取超时1分钟
        HttpConnectionParams.setConnectionTimeout(httpParameters, 60000);
        // Both the connect timeout and the read timeout are 60000 ms, which is one minute.
        HttpConnectionParams.setSoTimeout(httpParameters, 60000);

        // 设置套接字缓冲区大小 8K
        HttpConnectionParams.setSocketBufferSize(httpParameters, 8192);

        // 允许重定向
        HttpClientParams.setRedirecting(httpParameters, true);

        // 设置UA
        HttpProtocolParams
                .setUserAgent(
                        httpParameters,
                        "Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.2) Gecko/20100115 Firefox/3.6");

        httpClient = new DefaultHttpClient(httpParameters);
        HttpGet httpGet = new HttpGet(url);

        // 发送请求
        HttpResponse response = httpClient.execute(httpGet);
        // 判断是否请求成功
        int statusCode = response.getStatusLine().getStatusCode();
        // Any status other than 200 yields a null stream. consumeContent releases the connection,
        // and the caller then returns null bytes.
        if (statusCode == HttpStatus.SC_OK) {
            // 获得响应信息
            iStream = response.getEntity().getContent();
        } else // 这里处理如果访问失败的情况
        {
            Log.e("debug", "\u56fe\u7247\u4e0b\u8f7d\u5f02\u5e38: " + statusCode);
            if (response.getEntity() != null) {
                response.getEntity().consumeContent();
            }
        }
        return iStream;
    }



}
