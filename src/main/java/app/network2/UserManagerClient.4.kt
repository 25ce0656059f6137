package app.network2
