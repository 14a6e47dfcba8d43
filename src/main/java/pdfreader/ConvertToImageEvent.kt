package pdfreader

import app.pdf.callbacks.InitState

class ConvertToImageEvent : InitState()
