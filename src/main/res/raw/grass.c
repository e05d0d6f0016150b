// Placeholder: the device's renderer runs the grass scene script.
