package br.com.lanvato.bolsafamilia.models;

/**
 * The error object of ApiResponse; nothing reads its content.
 */
public class ApiError {
}
