package app.auth

// TransferToThisDeviceRequest is declared once, in TransferToThisDeviceRequest.kt (the fuller declaration, with this file's serial names).
