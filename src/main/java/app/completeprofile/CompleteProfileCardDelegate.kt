/*
 * Base for card delegates whose view holders submit a card through ProfileCardsPresenter and react
 * to the LiveData result. bindObserver asks the presenter for the card and observes its result
 * with observeForever. onResourceChanged then switches between a loading state, an error message
 * restored onto the submit button, and, on success, a status animation followed by the subclass's
 * onSuccess. The success path calls clearResources itself, so a holder stops listening once its
 * card succeeds. Subclasses supply the views, the card and the presenter through the abstract
 * getters.
 */
package app.completeprofile

import android.graphics.drawable.Animatable
import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.c_2
import com.justadeveloper96.helpers.arch.Status
import com.patelshaadi.android.R
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.ui.complete_your_profile.model.Profile
import com.zalvara.android.utils.IViewHolder
import messages.MessageHelper
import profilecards.ProfileCard
import profilecards.ProfileCardsPresenter

abstract class CompleteProfileCardDelegate<T> : c_2<T>() {
    abstract class CardViewHolder<E : ProfileCard>(itemview : View): RecyclerView.ViewHolder(itemview), IViewHolder {
        /**
         * Set in bindObserver; clearResources needs this same instance to unsubscribe, so
         * bindObserver has to run before it.
         */
        lateinit var observer : Observer<Resource<Profile>>
        private val className = javaClass.simpleName

        abstract fun getSubmitButton() : Button
        abstract fun getProgressBar() : ProgressBar
        abstract fun getLoadingView() : View
        abstract fun getStatusImage() : ImageView
        abstract fun getCardData() : E
        abstract fun getPresenter() : ProfileCardsPresenter

        /**
         * Null resources are ignored, and any status other than the four handled ones leaves the
         * views untouched.
         */
        private fun onResourceChanged(it: Resource<Profile>?) {
            if(it == null) return
            when (it.status) {
                Status.LOADING -> {
                    showLoading(true)
                }
                Status.SUCCESS -> {
                    showLoading(false)
                    // The observer is removed before onSuccess, so later emissions of the same
                    // result do not run this path again.
                    clearResources()

                    getStatusImage().setVisibility(View.VISIBLE)
                    // On API 21 and up the status drawable is started as an Animatable and
                    // onSuccess waits 600 ms on the root view so the animation can play; older
                    // versions call onSuccess at once.
                    if (Build.VERSION.SDK_INT >= 21) {
                        (getStatusImage().getDrawable() as Animatable).start()
                        (getSubmitButton().getRootView().postDelayed({
                            onSuccess()
                        }, 600))
                    } else {
                        onSuccess()
                    }
                }
                Status.ERROR, Status.UNSUCCESSFUL -> {
                    showLoading(false)
                    showError(it.errorModel?.message)
                }
                else -> {

                }
            }
        }

        abstract fun onSuccess()

        override fun clearResources() {
            try {
                // getCardResult is looked up again for the same card, so it must return the
                // LiveData the observer was added to; any exception is printed, not rethrown.
                getPresenter().getCardResult(getCardData()).removeObserver(observer)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        open fun bindObserver() {
            observer = Observer {
                onResourceChanged(it)
            }

            try {
                getPresenter().requestCard(getCardData())
                // observeForever is not tied to a lifecycle, so the observer stays attached until
                // clearResources removes it.
                getPresenter().getCardResult(getCardData()).observeForever(observer)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Puts back the submit label that showLoading(true) blanked, then shows the message, which
         * may be null.
         */
        fun showError(errorMessage: String?) {
            getSubmitButton().setText(
                getSubmitButton().resources.getText(R.string.complete_profile_btn_submit)
            )
            MessageHelper.show(getSubmitButton().context, errorMessage)
        }

        /**
         * Hiding the spinner does not restore the button text; on error, showError does that.
         */
        fun showLoading(show: Boolean) {
            if(show) {
                getSubmitButton().setText("")
                getProgressBar().visibility = View.VISIBLE
                getLoadingView().visibility = View.VISIBLE
            } else {
                getProgressBar().visibility = View.GONE
                getLoadingView().visibility = View.GONE
            }
        }
    }
}
