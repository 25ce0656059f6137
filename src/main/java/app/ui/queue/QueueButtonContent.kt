@file:JvmName("QueueButtonContent")

package app.ui.queue

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

// Content of an outlined button on the queue screen: small icon followed by a label
public val QueueButtonContent: @Composable RowScope.() -> Unit = {
    Icon ( AppIcons.queueIcon() , contentDescription = null , modifier = Modifier . size ( 16.dp ) )
    Spacer ( modifier = Modifier . width ( 4.dp ) )
    Text ( text = stringResource ( R . string . queue_31 ) , fontSize = 12.sp )
}

/**
 * The value above under the name QueueComposables reads it by (QueueButtonContent.INSTANCE); the
 * file's JVM name gives Java that class name.
 */
@JvmField
val INSTANCE: @Composable RowScope.() -> Unit = QueueButtonContent
