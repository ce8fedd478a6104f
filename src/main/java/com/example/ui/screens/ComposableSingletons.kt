/*
 * Holds fixed pieces of a macro list screen as composable lambdas: search hint and icons, a title,
 * an empty-list card, a trailing list spacer and an add icon. Each is a val on an object, so it is
 * built once and that same lambda instance is passed at every use. The LazyItemScope lambdas are
 * emitted as lazy list items, and emptyStateItem builds its card from emptyCardContent.
 */
package com.example.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.TouchApp
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.example.ui.theme.autoCyanPrimary
import com.example.ui.theme.autoDarkSurface
import com.example.ui.theme.autoDarkSurfaceVariant

object ComposableSingletons {
    internal val searchPlaceholder: @Composable () -> Unit = {
        Text("Search macros, tags or hold duration...")
    }
    /**
     * Tint is read from the theme at composition time, so the icon follows the active color
     * scheme; the clear icon below does the same.
     */
    internal val searchIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Search, contentDescription = "Search", tint = MaterialTheme.colorScheme.onSurfaceVariant)
    }
    internal val clearIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Clear, contentDescription = "Clear", tint = MaterialTheme.colorScheme.onSurfaceVariant)
    }
    internal val allMacrosTitle: @Composable () -> Unit = {
        Text("All Macros")
    }
    /**
     * The ColumnScope receiver matches the type of Card's content parameter, which is what lets
     * emptyStateItem pass this lambda straight in; changing the receiver breaks that hand-off.
     */
    internal val emptyCardContent: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // A 56 dp circle around a 28 dp icon leaves 14 dp of background on each side; the null
            // content description marks the icon as decorative for accessibility services.
            Box(
                modifier = Modifier
                    .size(56.dp)
                    .background(autoDarkSurfaceVariant, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Default.TouchApp,
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = autoCyanPrimary
                )
            }
            // These 14 dp and 6 dp spacers set the icon-to-title and title-to-body gaps.
            Spacer(modifier = Modifier.height(14.dp))
            Text(
                text = "No Automation Macros Found",
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = "Create your first automated hold-press or interval routine with the button below.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
    /**
     * Zero horizontal padding lets the card span the whole item width, with 24 dp above and below.
     */
    internal val emptyStateItem: @Composable LazyItemScope.() -> Unit = {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 24.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = autoDarkSurface),
            content = emptyCardContent
        )
    }
    /**
     * Adds 72 dp of blank height after the preceding items when emitted as a list item.
     */
    internal val listSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(72.dp))
    }
    /**
     * No tint is given, so the Icon uses its default content color, unlike the search and clear
     * icons.
     */
    internal val addIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = "Add New Macro"
        )
    }
}
