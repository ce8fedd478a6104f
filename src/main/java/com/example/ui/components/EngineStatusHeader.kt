/*
 * Renders a stateless status card for an automation engine, driven by the parameters the caller
 * passes and reporting taps only through onPauseResume and onEmergencyStop. The engine state sets
 * the border colour, the indicator dot, the headline text and its colour, and whether the controls
 * and the runtime section appear. The runtime section shows the status text, a cycle counter, a
 * progress bar, the task's hold timing and the click rate. Each when over EngineState lists
 * RUNNING, PAUSED and IDLE with no else branch, so adding a state means adding a branch to every
 * one of them.
 */
package com.example.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.data.model.TaskProfile
import com.example.engine.EngineState
import com.example.ui.theme.autoAmber
import com.example.ui.theme.autoCyanPrimary
import com.example.ui.theme.autoDarkBackground
import com.example.ui.theme.autoDarkSurface
import com.example.ui.theme.autoDarkSurfaceVariant
import com.example.ui.theme.autoGreenSuccess
import com.example.ui.theme.autoRedAlert

/**
 * A status header showing the background engine state,
 * the running task's details and its live run parameters.
 */
@Composable
fun EngineStatusHeader(
    engineState: EngineState,
    activeTask: TaskProfile?,
    currentCycle: Int,
    totalCycles: Int,
    statusText: String,
    holdProgress: Float,
    activeCps: Float,
    onPauseResume: () -> Unit,
    onEmergencyStop: () -> Unit,
    modifier: Modifier = Modifier
) {
    // IDLE makes both flags false, which hides the control buttons and the whole runtime section
    // below.
    val isRunning = engineState == EngineState.RUNNING
    val isPaused = engineState == EngineState.PAUSED

    // Animated active pulse indicator
    val infiniteTransition = rememberInfiniteTransition(label = "pulse")
    // Scale goes from 1 to 1.35 over 800 ms and then reverses, so one grow-and-shrink cycle takes
    // 1600 ms. The transition exists in every state, but only the halo drawn while running reads
    // it.
    val pulseScale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 1.35f,
        animationSpec = infiniteRepeatable(
            animation = tween(800),
            repeatMode = RepeatMode.Reverse
        ),
        label = "scale"
    )

    // The border fades to the new state's colour instead of jumping. In IDLE it uses the theme
    // outline at 40% alpha.
    val statusBorderColor by animateColorAsState(
        targetValue = when (engineState) {
            EngineState.RUNNING -> autoCyanPrimary
            EngineState.PAUSED -> autoAmber
            EngineState.IDLE -> MaterialTheme.colorScheme.outline.copy(alpha = 0.4f)
        },
        label = "border"
    )

    // The border uses the same 16 dp rounded shape as the card, so the outline follows its
    // corners. The test tag lets UI tests find the card.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, statusBorderColor, RoundedCornerShape(16.dp))
            .testTag("engine_status_card"),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = autoDarkSurface
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            // Header Row
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Left Side: Indicator and Engine State
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Children of a Box stack in order, so the halo is drawn first and the solid
                    // dot sits on top of it. The 18 dp halo scaled to 1.35 draws at about 24.3 dp,
                    // which is wider than this 20 dp box. Scale only affects drawing, so the
                    // layout does not shift while it pulses.
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier.size(20.dp)
                    ) {
                        if (isRunning) {
                            // Scale is applied before clip and background, so the whole clipped
                            // circle grows and shrinks as one piece.
                            Box(
                                modifier = Modifier
                                    .size(18.dp)
                                    .scale(pulseScale)
                                    .clip(CircleShape)
                                    .background(autoCyanPrimary.copy(alpha = 0.35f))
                            )
                        }
                        // The 10 dp dot uses the same state colours as the border, except that
                        // IDLE uses plain gray.
                        Box(
                            modifier = Modifier
                                .size(10.dp)
                                .clip(CircleShape)
                                .background(
                                    when (engineState) {
                                        EngineState.RUNNING -> autoCyanPrimary
                                        EngineState.PAUSED -> autoAmber
                                        EngineState.IDLE -> Color.Gray
                                    }
                                )
                        )
                    }

                    Spacer(modifier = Modifier.width(8.dp))

                    Column {
                        // The headline and its colour are chosen per state. In IDLE the colour
                        // comes from the theme's onSurfaceVariant rather than a fixed accent.
                        Text(
                            text = when (engineState) {
                                EngineState.RUNNING -> "AUTOMATION ENGINE ACTIVE"
                                EngineState.PAUSED -> "AUTOMATION ENGINE PAUSED"
                                EngineState.IDLE -> "BACKGROUND ENGINE STANDBY"
                            },
                            style = MaterialTheme.typography.labelMedium,
                            fontWeight = FontWeight.Bold,
                            color = when (engineState) {
                                EngineState.RUNNING -> autoCyanPrimary
                                EngineState.PAUSED -> autoAmber
                                EngineState.IDLE -> MaterialTheme.colorScheme.onSurfaceVariant
                            }
                        )
                        // The title depends only on activeTask and not on the state, so a non-null
                        // task shows its title even when the engine is idle.
                        Text(
                            text = activeTask?.title ?: "No task currently running",
                            style = MaterialTheme.typography.bodyMedium,
                            fontWeight = FontWeight.SemiBold,
                            color = MaterialTheme.colorScheme.onSurface
                        )
                    }
                }

                // Right Side: Engine Controls
                if (isRunning || isPaused) {
                    // The controls are built only while running or paused. In IDLE the
                    // SpaceBetween row holds just the indicator and text on the left.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // One button serves both directions and always calls onPauseResume. While
                        // running it shows an amber Pause icon; while paused it shows a green
                        // PlayArrow labelled Resume. The caller decides which action the tap
                        // means.
                        IconButton(
                            onClick = onPauseResume,
                            modifier = Modifier
                                .size(36.dp)
                                .background(autoDarkSurfaceVariant, CircleShape)
                                .testTag("pause_resume_button")
                        ) {
                            Icon(
                                imageVector = if (isRunning) Icons.Default.Pause else Icons.Default.PlayArrow,
                                contentDescription = if (isRunning) "Pause" else "Resume",
                                modifier = Modifier.size(20.dp),
                                tint = if (isRunning) autoAmber else autoGreenSuccess
                            )
                        }

                        Spacer(modifier = Modifier.width(8.dp))

                        // The stop button calls onEmergencyStop directly with no confirmation
                        // step. Its red tint at 20% alpha sets it apart from the pause button.
                        IconButton(
                            onClick = onEmergencyStop,
                            modifier = Modifier
                                .size(36.dp)
                                .background(autoRedAlert.copy(alpha = 0.2f), CircleShape)
                                .testTag("emergency_stop_button")
                        ) {
                            Icon(
                                imageVector = Icons.Filled.Stop,
                                contentDescription = "Emergency Stop",
                                modifier = Modifier.size(20.dp),
                                tint = autoRedAlert
                            )
                        }
                    }
                }
            }

            // Runtime details and Smart Progress Bar
            AnimatedVisibility(visible = isRunning || isPaused) {
                // AnimatedVisibility uses its default enter and exit animations when the state
                // moves into or out of IDLE.
                Column(modifier = Modifier.padding(top = 12.dp)) {
                    // Status log and Cycle Counter
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // statusText is shown as given, with no truncation or line limit applied
                        // here.
                        Text(
                            text = statusText,
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )

                        // With a positive total, the counter reads for example "Loop 3 / 10". With
                        // a total of zero or less and currentCycle 3, it reads "Loop #3
                        // (Continuous)". When both are zero, no counter is shown.
                        if (totalCycles > 0) {
                            Text(
                                text = "Loop $currentCycle / $totalCycles",
                                style = MaterialTheme.typography.bodySmall,
                                fontWeight = FontWeight.Bold,
                                color = autoCyanPrimary
                            )
                        } else if (currentCycle > 0) {
                            Text(
                                text = "Loop #$currentCycle (Continuous)",
                                style = MaterialTheme.typography.bodySmall,
                                fontWeight = FontWeight.Bold,
                                color = autoCyanPrimary
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(6.dp))

                    // Action Hold Progress (Shows individual gesture hold / duration)
                    // If we don't have active progress, show loop-based config
                    LinearProgressIndicator(
                        progress = {
                            if (holdProgress > 0f) {
                                // A positive holdProgress takes priority over loop progress and
                                // turns the bar amber, showing how far the current gesture's hold
                                // has run.
                                holdProgress
                            } else {
                                if (totalCycles > 0) {
                                    // Without hold progress, the bar shows the cycle fraction. For
                                    // example, cycle 3 of 10 gives 0.3.
                                    currentCycle.toFloat() / totalCycles.toFloat()
                                } else {
                                    // When there is no total to divide by, the bar sits at a fixed
                                    // half-filled 0.5. This also keeps the division above from
                                    // running with a zero total.
                                    0.5f
                                }
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(6.dp)
                            .clip(RoundedCornerShape(3.dp)),
                        color = if (holdProgress > 0f) autoAmber else autoCyanPrimary,
                        trackColor = autoDarkBackground
                    )

                    // This spacer separates the progress bar from the row of task details.
                    Spacer(modifier = Modifier.height(8.dp))

                    // Details about active properties
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The hold badge always appears in this section, even when activeTask is
                        // null.
                        Surface(
                            color = autoDarkSurfaceVariant,
                            shape = RoundedCornerShape(6.dp),
                            modifier = Modifier.padding(vertical = 2.dp)
                        ) {
                            // A null task shows "0ms (±0ms)". A task with pressDurationMs 120 and
                            // jitterMs 30 shows "Hold Duration: 120ms (±30ms)".
                            Text(
                                text = "Hold Duration: ${activeTask?.pressDurationMs ?: 0L}ms (±${activeTask?.jitterMs ?: 0}ms)",
                                style = MaterialTheme.typography.labelSmall,
                                modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
                                color = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        }

                        // The click rate appears only when positive. String.format uses the
                        // default locale, so 12.34 renders as "12.3", or as "12,3" in locales that
                        // use a decimal comma.
                        if (activeCps > 0f) {
                            Text(
                                text = "Speed: ${String.format("%.1f", activeCps)} CPS",
                                style = MaterialTheme.typography.labelSmall,
                                fontWeight = FontWeight.Bold,
                                color = autoGreenSuccess
                            )
                        }
                    }
                }
            }
        }
    }
}
