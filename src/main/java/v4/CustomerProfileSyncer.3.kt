package v4
