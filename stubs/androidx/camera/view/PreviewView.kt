// Stands in for CameraX's PreviewView (CameraX is not served at a usable version): a plain view the camera's frames are shown in.
package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PreviewView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
