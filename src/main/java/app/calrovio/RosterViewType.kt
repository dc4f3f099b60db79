package app.calrovio

/**
 * Each CalroVioItem class defaults to one of these view types.
 */
enum class RosterViewType { EMPTY, SELECTED_DIMENSION, COMMENT, COMMENT_ITEM }
