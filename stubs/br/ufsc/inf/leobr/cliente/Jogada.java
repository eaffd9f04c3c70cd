package br.ufsc.inf.leobr.cliente;

import java.io.Serializable;

/**
 * Stand-in for the network library, which no registry serves: a move that travels between players.
 */
public interface Jogada extends Serializable {
}
