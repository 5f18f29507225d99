/*
 * RxJava 1 helpers: shared transformers that move work to the io scheduler and deliver results on
 * the Android main thread, plus a download step that writes a ResponseBody to a file while
 * emitting whole-number progress percentages. downloadProgress returns a function that fits
 * flatMap; its observable runs the copy on io, reports on main, and ends with onCompleted or
 * onError.
 */
package anda.travel.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class RxUtil {

    static Observable subscribeIoObserveMain(Observable observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    static Observable subscribeIo(Observable observable) {
        // Only observeOn is applied, so subscription still happens on the calling thread and just
        // the downstream steps move to io.
        return observable.observeOn(Schedulers.io());
    }

    /**
     * One cached transformer serves every type; the unchecked cast in ioToMainTransformer() works
     * because generics are erased at run time.
     */
    private static Observable.Transformer<Object, Object> ioToMainTransformer = (Observable.Transformer<Object, Object>) observable -> RxUtil.subscribeIoObserveMain((Observable) observable);

    @SuppressWarnings(value = "unchecked")
    public static <T> Observable.Transformer<T, T> ioToMainTransformer() {
        return (Observable.Transformer<T, T>) ioToMainTransformer;
    }

    private static Observable.Transformer<Object, Object> ioTransformer = (Observable.Transformer<Object, Object>) observable -> RxUtil.subscribeIo((Observable) observable);

    @SuppressWarnings(value = "unchecked")
    public static <T> Observable.Transformer<T, T> ioTransformer() {
        return (Observable.Transformer<T, T>) ioTransformer;
    }


    public static Scheduler ioScheduler() {
        return Schedulers.io();
    }

    public static Scheduler mainScheduler() {
        return AndroidSchedulers.mainThread();
    }

    public static Func1<? super ResponseBody, ? extends Observable<Integer>> downloadProgress(File file) {
        return body -> download(file, body);
    }


    static Observable download(File file, ResponseBody body) {
        // The copy starts only when someone subscribes, on an io thread, with progress and the
        // terminal event delivered on the main thread.
        return Observable.create(subscriber -> writeToFile(body, file, subscriber))
                .compose(RxUtil.ioToMainTransformer());
    }

    static void writeToFile(ResponseBody body, File file, Subscriber subscriber) {
        writeBody(body, file, subscriber);
    }

    private static void writeBody(ResponseBody body, File file, Subscriber<? super Integer> subscriber) {
        IOException ex = null;
        InputStream is = null;
        OutputStream os = null;
        try {
            try {
                long update = System.currentTimeMillis();
                // Copies in 4 KB chunks; contentLength is -1 when the server sends no length.
                byte[] buff = new byte[1024 * 4];
                long target = body.contentLength();
                long downloaded = 0;
                is = body.byteStream();
                os = new FileOutputStream(file);

                for (; ; ) {
                    int count = is.read(buff);
                    if (count == -1) {
                        break;
                    }
                    os.write(buff, 0, count);
                    downloaded += count;
                    //update progress
                    // An unknown length (-1 or 0) gives no percentage.
                    if (target > 0 && System.currentTimeMillis() - update > 200) {
                        // Resetting update restarts the 200 ms window, counted from the start, so
                        // a short download may emit nothing, and no final 100 is sent.
                        update = System.currentTimeMillis();
                        // The percentage is computed in long, e.g. 512,000 of 2,048,000 bytes
                        // gives 25.
                        subscriber.onNext((int) (100 * downloaded / target));
                    }
                }
                os.flush();
            } catch (IOException e) {
                ex = e;
            } finally {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            }
        } catch (IOException e) {
            // The outer catch sees failures from close, and such a failure replaces any read or
            // write error already kept.
            ex = e;
        } finally {
            // Runs after both streams are closed, so the subscriber hears of completion only once
            // the file is fully written.
            if (ex == null) {
                subscriber.onCompleted();
            } else {
                subscriber.onError(ex);
            }
        }
    }
}
