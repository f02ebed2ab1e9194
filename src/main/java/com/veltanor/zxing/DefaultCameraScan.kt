/*
 * A CameraScan with nothing added; all of its behaviour comes from the open base class.
 */
package com.veltanor.zxing

import androidx.camera.view.PreviewView
import androidx.fragment.app.FragmentActivity

class DefaultCameraScan(activity: FragmentActivity, previewView: PreviewView) : CameraScan(activity, previewView)
