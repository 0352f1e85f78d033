/*
 * Shrinks bitmaps toward a 32 KB JPEG budget, combining JPEG quality reduction, sample-size
 * decoding and matrix scaling. Most methods encode a bitmap as JPEG into a byte stream, measure it
 * in whole kilobytes and recompress if it is over 32 KB. They then decode those bytes twice, once
 * with inJustDecodeBounds to read the size and once with an inSampleSize chosen from the screen
 * size or a fixed 480x800 box. compressForUpload, decodeCompressedFile and compressFileToBytes
 * each store their stream in the single static buffer field, replacing it on every call.
 * scaleToFileSize instead scales pixels down until the quality-85 encoding fits.
 */
package sys.com.shuoyishu.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import sys.com.shuoyishu.app.SysApplication;

public class ImgUtils {

    private static String logTag = "ImgUtils";
    /**
     * Shared by three methods; each call assigns a fresh stream, and the returned bitmap or byte
     * array does not depend on it afterwards.
     */
    static private ByteArrayOutputStream	buffer;
    static public Bitmap compressForUpload(Bitmap image) {
        buffer = new ByteArrayOutputStream();   //产生新的字节
        // 缩小32k
        image.compress(Bitmap.CompressFormat.JPEG, 100, buffer);
        Log.i(logTag,"s===========" + buffer.toByteArray().length );

        // Quality proportional to the target, 32 divided by the measured size in KB, times 100; a
        // 128 KB first pass gives 25. It is only used when the size exceeds 32 KB, so the divisor
        // is then at least 33.
        int options =(int)(32.0F / (buffer.toByteArray().length / 1024) * 100.0F);

        Log.i(logTag,"i==============" + options );
        if (buffer.toByteArray().length/1024 > 32) {   //判断如果图片大于32k,进行压缩

            buffer.reset();//重置buffer即清空buffer
            image.compress(Bitmap.CompressFormat.JPEG, options, buffer);
            Log.i(logTag,"e===========" + buffer.toByteArray().length );
        }



        ByteArrayInputStream isBm = new ByteArrayInputStream(buffer.toByteArray());

        BitmapFactory.Options newOpts = new BitmapFactory.Options();//创建新对象图允许最小内存

        newOpts.inJustDecodeBounds = true;//只进行图片的大小的获取不进行图片的创建

        // With inJustDecodeBounds set, this decode only fills outWidth and outHeight and allocates
        // no pixels.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = SysApplication.screenHeight;//设置高度
        float ww = SysApplication.screenWidth;//设置宽度
        int be = 1;
        // The sample size is the longer side divided by the matching screen side, truncated: 4000
        // px wide on a 1080 px screen gives 3. Square images go by the width.
        if (w >= h ){
            be = (int) (newOpts.outWidth / ww);
        }else if (w < h ){
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0){
            be = 1;
        }

        newOpts.inSampleSize = be;//设置缩放比例
        // The first decode consumed the stream, so the real decode needs a fresh stream over the
        // same bytes.
        isBm = new ByteArrayInputStream(buffer.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        return bitmap;
    }

    static public Bitmap compressToSize(Bitmap bitmap) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options =(int)(32.0F / (baos.toByteArray().length / 1024) * 100.0F);
        if (baos.toByteArray().length/1024 > 32) {   //判断如果图片大于32k,进行压缩
            Log.i(logTag, "AAA==========" + baos.toByteArray().length/1024);
            baos.reset();//重置baos即清空baos
            // Over 32 KB the bitmap is re-encoded at quality 20, and the result is decoded from
            // those bytes.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 20, baos);
            Log.i(logTag, "options======" + 50);

        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    static public Bitmap loadScaledBitmap(String filePath) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();//创建新对象图允许最小内存

        newOpts.inJustDecodeBounds = true;//只进行图片的大小的获取不进行图片的创建，减少内存的分配

        Bitmap bitmap = BitmapFactory.decodeFile(filePath, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 800f;//设置高度
        float ww = 480f;//设置宽度
        int be = 1;
        // Only a side that exceeds the fixed 480x800 box triggers sampling: a 1920x1080 file gives
        // 1920 / 480 = 4, while a square image keeps 1.
        if (w > h && w > ww) {
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0){
            be = 1;
        }

        newOpts.inSampleSize = be;//设置缩放比例
        bitmap = BitmapFactory.decodeFile(filePath, newOpts);

        return compressToSize(bitmap);//压缩好比例大小后再进行质量压缩
    }

    static public Bitmap scaleToFileSize(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 85,baos);   //测量
        float length = baos.toByteArray().length;
        // JPEG size grows roughly with area, so each side is scaled by the square root of 32 KB
        // over the measured size: 128 KB gives sqrt(0.25) = 0.5. A first encoding under 32 KB
        // gives a factor above 1 and enlarges the image.
        float per = (float) Math.sqrt((32 / (length / 1024)));
        Matrix matrix = new Matrix();
        matrix.setScale(per, per);
        Bitmap result = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        baos.reset();
        result.compress(Bitmap.CompressFormat.JPEG, 85,baos);
        // Each pass shrinks both sides by 10% and re-encodes at quality 85 until the whole-KB size
        // is 32 or less, which means under 33 KB in bytes.
        while (baos.toByteArray().length/1024 > 32) {
            System.out.println(baos.toByteArray().length);
            matrix.setScale(0.9f, 0.9f);
            result = Bitmap.createBitmap(result, 0, 0, result.getWidth(), result.getHeight(), matrix, true);
            baos.reset();
            result.compress(Bitmap.CompressFormat.JPEG, 85,baos);
        }
        return result;
    }

    static public Bitmap decodeCompressedFile(String filePath) {

        Bitmap bmp = BitmapFactory.decodeFile(filePath);
        buffer = new ByteArrayOutputStream();   //产生新的字节
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, buffer);


        int options =(int)(32.0F / (buffer.toByteArray().length / 1024) * 100.0F);
        if (buffer.toByteArray().length/1024 > 32) {   //判断如果图片大于32k,进行压缩
            buffer.reset();//重置buffer即清空buffer
            // Over 32 KB the whole bitmap is re-encoded at quality 20 before sampling.
            bmp.compress(Bitmap.CompressFormat.JPEG, 20, buffer);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(buffer.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();//创建新对象图允许最小内存

        newOpts.inJustDecodeBounds = true;//只进行图片的大小的获取不进行图片的创建，减少内存的分配

        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = SysApplication.screenHeight;//设置高度
        float ww =  SysApplication.screenWidth;//设置宽度
        int be = 1;
        // These comparisons are strict, so a square image matches neither branch and is decoded at
        // full size with a sample size of 1.
        if (w > h ){
            be = (int) (newOpts.outWidth / ww);
        }else if (w < h ){
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0){
            be = 1;
        }

        newOpts.inSampleSize = be;//设置缩放比例
        isBm = new ByteArrayInputStream(buffer.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);

        return bitmap;
    }
    static public byte[] compressFileToBytes (String imgPath) throws IOException {
        Bitmap bm = BitmapFactory.decodeFile(imgPath);
        buffer = new ByteArrayOutputStream();   //产生新的字节
        // Encodes the decoded file at quality 20 with no size check or scaling and returns a copy
        // of the stream's bytes.
        bm.compress(Bitmap.CompressFormat.JPEG, 20, buffer);

        return buffer.toByteArray();

    }
}
