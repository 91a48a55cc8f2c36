/*
 * Full-screen poster activity that passes its own poster URL to FullScreenPoster.
 */
package com.lorverio.cinema.showtimekl;

public class FullScreenPoster12 extends FullScreenPoster {
	public FullScreenPoster12() {
		super("https://posters.example/movie_twelve.jpg");
	}
}
