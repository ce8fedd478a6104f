/*
 * Shows the stored macros and lets the user add and run them. The DAO flow feeds a list that is
 * filtered by the search text on each recomposition. The floating button opens NewMacroDialog,
 * whose save inserts a row and closes the dialog, and each row hands its macro to onRun. New rows
 * appear through the flow, not through local state.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.data.db.TaskProfileDao
import com.example.data.model.TaskProfile
import com.example.ui.theme.autoCyanPrimary
import com.example.ui.theme.autoDarkBackground
import com.example.ui.theme.autoDarkSurface
import kotlinx.coroutines.launch

/**
 * The macro list: stored macros, newest first, searched by title, description or hold duration,
 * with a form that adds a macro and a run button on each row.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MacroListScreen(dao: TaskProfileDao, onRun: (TaskProfile) -> Unit, modifier: Modifier = Modifier) {
    // remember(dao) keeps one flow across recompositions. Until the first query returns, the list
    // is empty and shows the empty state.
    val tasks by remember(dao) { dao.getAllTasks() }.collectAsState(initial = emptyList())
    // Saved state survives rotation, so both the search text and an open dialog come back.
    var query by rememberSaveable { mutableStateOf("") }
    var adding by rememberSaveable { mutableStateOf(false) }
    // Keeps the DAO's newest-first order. Text fields match without regard to case, and the hold
    // matches as a digit substring, so '250' finds a 2500 ms hold; an empty query keeps every
    // macro.
    val shown = tasks.filter { matches(it, query) }

    Scaffold(
        modifier = modifier,
        containerColor = autoDarkBackground,
        topBar = {
            TopAppBar(
                title = ComposableSingletons.allMacrosTitle,
                colors = TopAppBarDefaults.topAppBarColors(containerColor = autoDarkBackground)
            )
        },
        floatingActionButton = {
            FloatingActionButton(onClick = { adding = true }, content = ComposableSingletons.addIcon)
        }
    ) { padding ->
        Column(modifier = Modifier.padding(padding).padding(horizontal = 16.dp)) {
            // The clear button is present only while the query has text.
            OutlinedTextField(
                value = query,
                onValueChange = { query = it },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                placeholder = ComposableSingletons.searchPlaceholder,
                leadingIcon = ComposableSingletons.searchIcon,
                trailingIcon = if (query.isEmpty()) null else {
                    { IconButton(onClick = { query = "" }, content = ComposableSingletons.clearIcon) }
                }
            )
            LazyColumn {
                // Shown both when nothing is stored and when the search leaves nothing.
                if (shown.isEmpty()) item(content = ComposableSingletons.emptyStateItem)
                items(shown) { task -> MacroRow(task, onRun) }
                // Always last, after the rows or the empty state.
                item(content = ComposableSingletons.listSpacerItem)
            }
        }
    }

    // The insert runs in this composition's scope, so the dialog closes at once and the new row
    // arrives when the flow emits again.
    val scope = rememberCoroutineScope()
    if (adding) {
        // Only the title and description come from the form; every other field keeps TaskProfile's
        // defaults.
        NewMacroDialog(
            onSave = { title, description ->
                scope.launch { dao.insertTask(TaskProfile(title = title, description = description)) }
                adding = false
            },
            onCancel = { adding = false }
        )
    }
}

// The placeholder promises a search of titles, descriptions ("tags") and hold durations.
private fun matches(task: TaskProfile, query: String): Boolean =
    task.title.contains(query, ignoreCase = true) ||
        task.description.contains(query, ignoreCase = true) ||
        task.pressDurationMs.toString().contains(query)

/**
 * One card per macro. The run button passes this row's TaskProfile as loaded, so onRun gets the
 * stored values.
 */
@Composable
private fun MacroRow(task: TaskProfile, onRun: (TaskProfile) -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = autoDarkSurface)
    ) {
        // weight(1f) lets the text column take the width the run button leaves.
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(task.title, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface)
                Text(task.description, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                Text("Hold ${task.pressDurationMs}ms", style = MaterialTheme.typography.labelSmall, color = autoCyanPrimary)
            }
            IconButton(onClick = { onRun(task) }) {
                Icon(Icons.Default.PlayArrow, contentDescription = "Run", tint = autoCyanPrimary)
            }
        }
    }
}

/**
 * The dialog leaves composition when closed, so its fields start empty each time it opens.
 */
@Composable
private fun NewMacroDialog(onSave: (String, String) -> Unit, onCancel: () -> Unit) {
    var title by rememberSaveable { mutableStateOf("") }
    var description by rememberSaveable { mutableStateOf("") }
    // Save stays disabled while the title is blank, including whitespace only. The title is passed
    // untrimmed, and the description may be empty.
    AlertDialog(
        onDismissRequest = onCancel,
        title = { Text("New Macro") },
        text = {
            Column {
                OutlinedTextField(title, { title = it }, label = { Text("Title") }, singleLine = true)
                OutlinedTextField(description, { description = it }, label = { Text("Description") })
            }
        },
        confirmButton = {
            TextButton(onClick = { onSave(title, description) }, enabled = title.isNotBlank()) { Text("Save") }
        },
        dismissButton = { TextButton(onClick = onCancel) { Text("Cancel") } }
    )
}
