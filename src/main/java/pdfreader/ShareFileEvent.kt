package pdfreader

import app.pdf.callbacks.InitState

class ShareFileEvent : InitState()
