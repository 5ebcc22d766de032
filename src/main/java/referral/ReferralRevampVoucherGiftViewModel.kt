package referral

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.share2.ShareImage
import cards.CardRenderer
import image.ImageSaver
import photos.PhotoSaver

/**
 * Shares the referral voucher as an Instagram story; the story button is hidden while Instagram is open.
 * The renderer and savers are bound to an activity, so a recreated fragment hands in its own.
 */
class ReferralRevampVoucherGiftViewModel(
    internal var cardRenderer: CardRenderer,
    internal var instagramSharer: ImageSaver,
    internal var imageSaver: PhotoSaver,
) : ViewModel() {

    sealed class InstagramCtaUiState {
        object Visible : InstagramCtaUiState()
        object Hidden : InstagramCtaUiState()
    }

    private val ctaStateLiveData = MutableLiveData<InstagramCtaUiState>(InstagramCtaUiState.Visible)
    val ctaState: LiveData<InstagramCtaUiState>
        get() = ctaStateLiveData

    fun saveBitmap(bitmap: Bitmap, requestCode: Int) {
        ctaStateLiveData.value = InstagramCtaUiState.Hidden
        val file = cardRenderer.save(ShareImage.BitmapImage(bitmap, "referral", "instagram_story.jpg"))
        imageSaver.save(file)
        instagramSharer.save(file, requestCode)
    }

    fun onReturnFromInstagram() {
        ctaStateLiveData.value = InstagramCtaUiState.Visible
    }
}
