/*
 * Recovers scanned files one after another and reports progress as an Observable of counts.
 * restoreProgressFlow wraps emitRestoreProgress. That method runs on whichever thread subscribes
 * and blocks it until every copy has ended. Subscribing on the main thread therefore blocks that
 * thread for the whole restore.
 */
package app.contacts

import android.content.Context
import com.elrelin.melbenex.model.ScanModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

object RestoreProgressEmitter {
    fun emitRestoreProgress(
        scanFiles: List<ScanModel>,
        context: Context,
        emitter: ObservableEmitter<Int>,
    ) {
        // Only successful copies are counted. Failed ones are ignored without any signal. Each
        // copy runs on the io scheduler and is waited for, so the count goes up one at a time.
        var count = 0
        // Copies run in list order. For example, five files with one failure end at a count of 4,
        // so the last count can be lower than the list size.
        scanFiles.forEach { scanFile ->
            FileSaver.recoverFile(context, scanFile.path)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .blockingSubscribe(object : SingleObserver<String> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(t: String) {
                        // Emits the running number of finished copies: 1, 2, 3...
                        emitter.onNext(++count)
                    }

                    override fun onError(e: Throwable) {
                    }
                })
        }
        // Sent once every copy has finished.
        emitter.onComplete()
    }

    fun restoreProgressFlow(context: Context, scanFiles: List<ScanModel>): Observable<Int> {
        // Nothing runs until something subscribes, and each new subscriber repeats all of the
        // copies.
        return Observable.create { emitter ->
            emitRestoreProgress(scanFiles, context, emitter)
        }
    }
}
