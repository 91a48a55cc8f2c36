/*
 * Full-screen poster activity that passes its own poster URL to FullScreenPoster.
 */
package com.lorverio.cinema.showtimekl;

public class FullScreenPoster4 extends FullScreenPoster {
	public FullScreenPoster4() {
		super("https://posters.example/movie_four.jpg");
	}
}
