// Placeholder: the device's renderer runs the fireworks scene script.
