package app.ui.bridge
