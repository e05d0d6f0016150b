// Placeholder: the device's renderer runs the wildworld scene script.
