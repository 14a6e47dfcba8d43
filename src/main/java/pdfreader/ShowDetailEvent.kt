package pdfreader

import app.pdf.callbacks.InitState

class ShowDetailEvent : InitState()
