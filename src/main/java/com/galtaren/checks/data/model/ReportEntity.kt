package com.galtaren.checks.data.model

/**
 * Модель отчета
 * @property id идентификатор
 * @property name имя отчета
 * @property from дата начала
 * @property to дата, на которую составлен отчет
 * @property hasPdf наличие отчета в формате pdf
 * @property hasXls наличие отчета в формате xls
 * @property hasXlsx наличие отчета в формате xlsx
 */
data class ReportEntity(
    val id: Int,
    val name: String,
    val from: String,
    val to: String,
    val hasPdf: Boolean,
    val hasXls: Boolean,
    val hasXlsx: Boolean
)
